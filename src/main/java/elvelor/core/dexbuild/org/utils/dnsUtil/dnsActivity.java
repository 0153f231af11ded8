/*
 * Shows a screen where the user types a domain, picks an entry from a spinner and starts a lookup.
 * onCreate styles the toolbar from the config's accent color and theme, keeps the status text
 * view, then wires the inputs. Each button click runs startLookup, which checks the input and
 * hands the domain and the chosen entry to a new DnsLookupTask built with this activity. The
 * activity is also a StatusCallback, and setStatus puts whatever text it is given into the status
 * view.
 */
package elvelor.core.dexbuild.org.utils.dnsUtil;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.panda912.muddy.ObfuscatedString;

import elvelor.core.dexbuild.org.DnsLookupTask;
import elvelor.core.dexbuild.org.Logger;
import elvelor.core.dexbuild.org.DrawableRes;
import elvelor.core.dexbuild.org.ViewIds;
import elvelor.core.dexbuild.org.LayoutIds;
import elvelor.core.dexbuild.org.StringIds;
import elvelor.core.dexbuild.org.StatusCallback;
import elvelor.core.dexbuild.org.activities.BaseActivity;

public class dnsActivity extends BaseActivity implements StatusCallback
{
	public TextView statusView;

	@Override
	public void setStatus(String content)
	{
		statusView.setText(content);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout has to be inflated first, because every findViewById below depends on it.
		setContentView(LayoutIds.activityDns);
		getWindow().setStatusBarColor(getConfig().getAccentColor());
		Toolbar toolbar = findViewById(ViewIds.toolbar);
		toolbar.setTitle(resString(StringIds.dnsTitle));
		toolbar.setSubtitle(new ObfuscatedString(new long[]{ 4397254559392135273L, 3501912741652131502L, 4067479689301803346L }).toString());
		toolbar.setBackgroundColor(getConfig().getAccentColor());
		// A light theme gets a black title, subtitle and back arrow; any other theme gets white
		// ones.
		toolbar.setTitleTextColor(getConfig().isLightTheme() ? Color.BLACK : Color.WHITE);
		toolbar.setSubtitleTextColor(getConfig().isLightTheme() ? Color.BLACK : Color.WHITE);
		toolbar.setNavigationIcon(getConfig().isLightTheme() ? DrawableRes.backArrowBlack : DrawableRes.backArrowWhite);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View view)
				{
					finish();
				}
			});
		// Assigned before setupViews, so the status view is in place before any lookup can start.
		this.statusView = findViewById(ViewIds.statusText);
		setupViews();
	}

	public final void setupViews()
	{
		// These are final so the click listener can capture them. startLookup reads their contents
		// again on every click.
		final EditText domainEdit = findViewById(ViewIds.domainInput);
		final Spinner dnsSpinner = findViewById(ViewIds.dnsSpinner);
		final Button button = findViewById(ViewIds.lookupButton);
		((TextInputLayout) findViewById(ViewIds.domainInputLayout)).setBoxStrokeColor(getConfig().getAccentColor());
		findViewById(ViewIds.accentBackground).setBackgroundTintList(ColorStateList.valueOf(getConfig().getAccentColor()));
		domainEdit.setTextColor(getConfig().getTextColor());
		button.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view)
				{ startLookup(domainEdit, dnsSpinner, view); }
			});
	}

	public final void startLookup(EditText domainEdit, Spinner dnsSpinner, View button)
	{
		String domain = domainEdit.getText().toString();
		// An empty domain, or the spinner still at position 0, means there is nothing to look up,
		// so the attempt is only logged and no task starts.
		if (domain.isEmpty() || dnsSpinner.getSelectedItemPosition() == 0)
		{
			Logger.log(resString(StringIds.dnsTitle), new ObfuscatedString(new long[]{ -6054549277492147098L, -3149040861273189541L, 773909374922456515L }).toString());
			return;
		}
		Object selected = dnsSpinner.getSelectedItem();
		if (selected != null)
		{
			// The arguments keep a fixed order: the domain first, then the selected entry's text.
			String[] args = new String[]{ domain, selected.toString() };
			Logger.log(resString(StringIds.dnsTitle), new ObfuscatedString(new long[]{ 5325471623235818807L, -6523533964052955745L }).toString());
			new DnsLookupTask(this).execute(args);
		}
	}
}
