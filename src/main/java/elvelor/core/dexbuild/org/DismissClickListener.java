package elvelor.core.dexbuild.org;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Closes only the dialog it was given and leaves the owning editor open.
 */
public class DismissClickListener implements View.OnClickListener {
    
    public final ConfigEditorDialog owner;
    public final AlertDialog dialog;
    
    public DismissClickListener(ConfigEditorDialog owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
