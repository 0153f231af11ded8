package elvelor.core.dexbuild.org.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.panda912.muddy.ObfuscatedString;

import elvelor.core.dexbuild.org.ConfirmDialog;
import elvelor.core.dexbuild.org.DrawableRes;
import elvelor.core.dexbuild.org.LayoutIds;
import elvelor.core.dexbuild.org.Logger;
import elvelor.core.dexbuild.org.AppLog;
import elvelor.core.dexbuild.org.StringIds;
import elvelor.core.dexbuild.org.ViewIds;

public class TunnelSettingsActivity extends BaseActivity {

    // Rewrites both labels from the stored preferences once the dialog reports back.
    private class LabelRefresher implements ConfirmDialog.Callback {

        private final TunnelSettingsActivity activity;
        private final TextView first;
        private final TextView second;

        LabelRefresher(TunnelSettingsActivity activity, TextView first, TextView second) {
            this.activity = activity;
            this.first = first;
            this.second = second;
        }

        /**
         * Each label is a fixed prefix followed by the stored preference value, or by a fixed
         * fallback when the key is absent. Preferences are read when this runs, so the label shows
         * what is stored after the dialog reports back.
         */
        @Override
        public void refreshLabels() {
            first.setText(
                    new ObfuscatedString(new long[]{-4876585147510118969L, 8361909717067943898L,
                            -7164543446375824014L}).toString()
                            + activity.getPref().getString(
                            new ObfuscatedString(new long[]{510813437342406568L, -3503812427342930116L,
                                    792802814387923663L}).toString(),
                            new ObfuscatedString(new long[]{8634768984614830915L, -2611895321886052973L}).toString()
                    )
            );
            second.setText(
                    new ObfuscatedString(new long[]{-2523866902966068541L, 7614146769769646704L,
                            6315496281849284097L}).toString()
                            + activity.getPref().getString(
                            new ObfuscatedString(new long[]{925878187671144864L, 4915584538637045308L,
                                    4838012824876989405L}).toString(),
                            new ObfuscatedString(new long[]{-5856632542433838991L, 3873486284432843012L}).toString()
                    )
            );
        }

        /**
         * Uses the same prefix, stored value and fallback pattern as refreshLabels, with its own
         * keys and texts.
         */
        @Override
        public void clearLabels() {
            first.setText(
                    new ObfuscatedString(new long[]{3340892321995868840L, 8131054148386110437L,
                            -9054541279422510291L}).toString()
                            + activity.getPref().getString(
                            new ObfuscatedString(new long[]{-1305895016623661102L, -594048932937544188L,
                                    -5724197648683269090L}).toString(),
                            new ObfuscatedString(new long[]{8154658116560227247L, -8231050677182608351L}).toString()
                    )
            );
            second.setText(
                    new ObfuscatedString(new long[]{-1736484084675385504L, -7076983915391090205L,
                            5367506279993478640L}).toString()
                            + activity.getPref().getString(
                            new ObfuscatedString(new long[]{3931794985048043215L, -1391881249219736111L,
                                    8780053893625124237L}).toString(),
                            new ObfuscatedString(new long[]{8331641859778286085L, -6604857103381001219L}).toString()
                    )
            );
        }
    }

    public final boolean invert(boolean value) {
        return !value;
    }

    // A row click flips its check box unless editing is locked, then stores the check box state.
    public final void handleToggle(boolean disabled, View view) {
        // Rows 1 to 5 map to check boxes 1 to 5 with the same index. When disabled is true the box is
        // not flipped, but its current state is still written to the config. Clicks on any other
        // row match no branch and change nothing.
        if (view.getId() == ViewIds.optionRow1) {
            if (!disabled) {
                checkBoxes[1].setChecked(invert(checkBoxes[1].isChecked()));
            }
            getConfig().setOption1Checked(checkBoxes[1].isChecked());
        } else if (view.getId() == ViewIds.optionRow2) {
            if (!disabled) {
                checkBoxes[2].setChecked(invert(checkBoxes[2].isChecked()));
            }
            getConfig().setOption2Checked(checkBoxes[2].isChecked());
        } else if (view.getId() == ViewIds.optionRow3) {
            if (!disabled) {
                checkBoxes[3].setChecked(invert(checkBoxes[3].isChecked()));
            }
            getConfig().setOption3Checked(checkBoxes[3].isChecked());
        } else if (view.getId() == ViewIds.optionRow4) {
            if (!disabled) {
                checkBoxes[4].setChecked(invert(checkBoxes[4].isChecked()));
            }
            getConfig().setOption4Checked(checkBoxes[4].isChecked());
        } else if (view.getId() == ViewIds.optionRow5) {
            if (!disabled) {
                checkBoxes[5].setChecked(invert(checkBoxes[5].isChecked()));
            }
            getConfig().setOption5Checked(checkBoxes[5].isChecked());
        }
    }

    public final void handleOption(View view) {
        // Check boxes 1 to 7 each write their own option; clicks on boxes 0 and 8 match no branch
        // and store nothing.
        if (view.getId() == ViewIds.optionCheck1) {
            getConfig().setOption1Checked(checkBoxes[1].isChecked());
        } else if (view.getId() == ViewIds.optionCheck2) {
            getConfig().setOption2Checked(checkBoxes[2].isChecked());
        } else if (view.getId() == ViewIds.optionCheck3) {
            getConfig().setOption3Checked(checkBoxes[3].isChecked());
        } else if (view.getId() == ViewIds.optionCheck4) {
            getConfig().setOption4Checked(checkBoxes[4].isChecked());
        } else if (view.getId() == ViewIds.optionCheck5) {
            getConfig().setOption5Checked(checkBoxes[5].isChecked());
        } else if (view.getId() == ViewIds.optionCheck6) {
            getConfig().setOption6Checked(checkBoxes[6].isChecked());
        } else if (view.getId() == ViewIds.optionCheck7) {
            getConfig().setOption7Checked(checkBoxes[7].isChecked());
        }
    }

    public final void showRefreshDialog(TextView first, TextView second, boolean disabled, View view) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setCallback(new LabelRefresher(this, first, second));
        // The callback is attached even when disabled is true, but the dialog is only shown when it is
        // false.
        if (!disabled) {
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity with no transition and then closes this screen. The toolbar
        // arrow only calls finish, so the two exits behave differently.
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(mainIntent);

        finish();
        super.onBackPressed();
    }

    public int rowIndex = 0;
    public final View[] rowViews = new View[13];

    public int checkIndex = 0;
    public final CheckBox[] checkBoxes = new CheckBox[10];

    public int inputIndex = 0;
    public final EditText[] inputs = new EditText[9];

    public int layoutIndex = 0;
    public final TextInputLayout[] inputLayouts = new TextInputLayout[9];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(getConfig().getAccentColor());

        setContentView(LayoutIds.settingsLayout);

        Toolbar toolbar = findViewById(ViewIds.toolbar);

        toolbar.setTitle(resString(StringIds.toolbarTitle));
        toolbar.setSubtitle(
                new ObfuscatedString(new long[]{8613314800613501219L, 2244911977729001336L,
                        8009447553377333201L}).toString()
        );
        toolbar.setBackgroundColor(getConfig().getAccentColor());

        // Opaque ARGB black text on a light theme and white otherwise, paired with the matching
        // back arrow so it stays visible on the accent background.
        toolbar.setTitleTextColor(getConfig().isLightTheme() ? Color.BLACK : Color.WHITE);
        toolbar.setSubtitleTextColor(getConfig().isLightTheme() ? Color.BLACK : Color.WHITE);
        toolbar.setNavigationIcon(getConfig().isLightTheme() ? DrawableRes.backArrowBlack : DrawableRes.backArrowWhite);

        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(v -> finish());

        // If any step throws, for example a view missing from the layout, only the message is
        // logged and every later step is skipped, so the screen can be left partly wired.
        try {
            final int[] rowIds = {
                    ViewIds.optionRow0, ViewIds.optionRow1, ViewIds.optionRow2, ViewIds.optionRow3,
                    ViewIds.optionRow4, ViewIds.optionRow5, ViewIds.optionRow6, ViewIds.optionRow7,
                    ViewIds.optionRow8, ViewIds.optionRow9, ViewIds.optionRow10
            };
            final int[] checkIds = {
                    ViewIds.optionCheck0, ViewIds.optionCheck1, ViewIds.optionCheck2, ViewIds.optionCheck3,
                    ViewIds.optionCheck4, ViewIds.optionCheck5, ViewIds.optionCheck6, ViewIds.optionCheck7,
                    ViewIds.optionCheck8
            };
            final int[] layoutIds = {
                    ViewIds.fieldLayout0, ViewIds.fieldLayout1, ViewIds.fieldLayout2,
                    ViewIds.fieldLayout3, ViewIds.fieldLayout4, ViewIds.fieldLayout5,
                    ViewIds.fieldLayout6, ViewIds.fieldLayout7, ViewIds.fieldLayout8
            };
            final int[] inputIds = {
                    ViewIds.field0, ViewIds.field1, ViewIds.field2,
                    ViewIds.field3, ViewIds.field4, ViewIds.field5,
                    ViewIds.field6, ViewIds.field7,
                    ViewIds.field8
            };

            // Read once when the screen is created, so a later change only takes effect when the
            // activity is created again. Rows stay clickable when this is true; only the fields
            // and check boxes are disabled.
            final boolean disabled = AppLog.isRestricted();

            inputIndex = 0;
            // Both this loop and the next rely on inputIds and layoutIds having as many entries as
            // their target arrays, which is 9 each.
            while (inputIndex < inputs.length) {
                inputs[inputIndex] = findViewById(inputIds[inputIndex]);
                inputs[inputIndex].setEnabled(!disabled);
                // The size is in density-independent pixels, so it scales with screen density.
                inputs[inputIndex].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                inputIndex++;
            }

            layoutIndex = 0;
            while (layoutIndex < inputLayouts.length) {
                inputLayouts[layoutIndex] = findViewById(layoutIds[layoutIndex]);
                inputLayouts[layoutIndex].setBoxStrokeColor(getConfig().getAccentColor());
                layoutIndex++;
            }

            // Only inputs 0, 1, 2, 4, 5, 6, 7 and 8 get a watcher here, and each one writes the
            // trimmed text on every change, so leading and trailing spaces are never stored.
            inputs[0].addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(
                                CharSequence sequence,
                                int start,
                                int before,
                                int count
                        ) {
                            /* no-op */
                        }

                        @Override
                        public void onTextChanged(
                                CharSequence sequence,
                                int start,
                                int before,
                                int count
                        ) {
                            final String value =
                                    inputs[0].getText().toString().trim();
                            getConfig().setField0Text(value);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            /* no-op */
                        }
                    }
            );

            inputs[1].addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(
                                CharSequence sequence,
                                int start,
                                int before,
                                int count
                        ) {
                            /* no-op */
                        }

                        @Override
                        public void onTextChanged(
                                CharSequence sequence,
                                int start,
                                int before,
                                int count
                        ) {
                            final String firstPart =
                                    inputs[1].getText().toString().trim();
                            final String secondPart =
                                    inputs[2].getText().toString().trim();
                            // Both halves are read back from their fields on every change and
                            // joined with a fixed separator, so editing either field keeps the
                            // other half of the stored pair intact.
                            getConfig().setFieldPair(
                                    firstPart +
                                    new ObfuscatedString(new long[]{8630689141807497214L, 8446443707144999389L}).toString() +
                                    secondPart
                            );
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            /* no-op */
                        }
                    }
            );

            inputs[2].addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(
                                CharSequence sequence,
                                int start,
                                int before,
                                int count
                        ) {
                            /* no-op */
                        }

                        @Override
                        public void onTextChanged(
                                CharSequence sequence,
                                int start,
                                int before,
                                int count
                        ) {
                            final String firstPart =
                                    inputs[1].getText().toString().trim();
                            final String secondPart =
                                    inputs[2].getText().toString().trim();
                            getConfig().setFieldPair(
                                    firstPart +
                                    new ObfuscatedString(new long[]{7962998001249214675L, -369602521798157024L}).toString() +
                                    secondPart
                            );
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            /* no-op */
                        }
                    }
            );

            inputs[4].addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(
                                CharSequence sequence,
                                int start,
                                int before,
                                int count
                        ) {
                            /* no-op */
                        }

                        @Override
                        public void onTextChanged(
                                CharSequence sequence,
                                int start,
                                int before,
                                int count
                        ) {
                            final String value =
                                    inputs[4].getText().toString().trim();
                            getConfig().setField4Text(value);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            /* no-op */
                        }
                    }
            );

            inputs[5].addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(
                                CharSequence sequence,
                                int start,
                                int before,
                                int count
                        ) {
                            /* no-op */
                        }

                        @Override
                        public void onTextChanged(
                                CharSequence sequence,
                                int start,
                                int before,
                                int count
                        ) {
                            final String value =
                                    inputs[5].getText().toString().trim();

                            // Empty text is replaced by a fixed default before parsing. Any other
                            // text must parse as an int, and a NumberFormatException thrown here
                            // is not caught by the try in onCreate, because the watcher runs after
                            // onCreate has returned.
                            getConfig().setField5Value(Integer.parseInt(
                                    value.isEmpty()
                                            ? new ObfuscatedString(new long[]{-4397131922038569327L, -3697941115323047078L}).toString()
                                            : value
                            ));
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            /* no-op */
                        }
                    }
            );

            inputs[6].addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(
                                CharSequence sequence,
                                int start,
                                int before,
                                int count
                        ) {
                            /* no-op */
                        }

                        @Override
                        public void onTextChanged(
                                CharSequence sequence,
                                int start,
                                int before,
                                int count
                        ) {
                            final String value =
                                    inputs[6].getText().toString().trim();
                            getConfig().setField6Text(value);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            /* no-op */
                        }
                    }
            );

            inputs[7].addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(
                                CharSequence sequence,
                                int start,
                                int before,
                                int count
                        ) {
                            /* no-op */
                        }

                        @Override
                        public void onTextChanged(
                                CharSequence sequence,
                                int start,
                                int before,
                                int count
                        ) {
                            final String value =
                                    inputs[7].getText().toString().trim();
                            getConfig().setField7Text(value);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            /* no-op */
                        }
                    }
            );

            inputs[8].addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(
                                CharSequence sequence,
                                int start,
                                int before,
                                int count
                        ) {
                            /* no-op */
                        }

                        @Override
                        public void onTextChanged(
                                CharSequence sequence,
                                int start,
                                int before,
                                int count
                        ) {
                            final String value =
                                    inputs[8].getText().toString().trim();

                            // Same rule as the earlier numeric field: empty text falls back to a
                            // fixed default, and any other text must be a valid int for parseInt.
                            getConfig().setField8Value(Integer.parseInt(
                                    value.isEmpty()
                                            ? new ObfuscatedString(new long[]{-3018536435766253305L, -6605107742528014432L}).toString()
                                            : value
                            ));
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            /* no-op */
                        }
                    }
            );

            rowIndex = 0;
            // The bound 11 equals the length of rowIds, not of rowViews, so slots 11 and 12 of
            // rowViews are left null. Raising it past rowIds.length throws
            // ArrayIndexOutOfBoundsException.
            while (rowIndex < 11) {
                rowViews[rowIndex] = findViewById(rowIds[rowIndex]);
                rowViews[rowIndex].setOnClickListener(view ->
                        handleToggle(disabled, view)
                );
                rowIndex++;
            }

            checkIndex = 0;
            // The bound 9 equals the length of checkIds, so slot 9 of checkBoxes stays null. The
            // same rule applies here: it must not exceed checkIds.length.
            while (checkIndex < 9) {
                checkBoxes[checkIndex] = findViewById(checkIds[checkIndex]);
                checkBoxes[checkIndex].setOnClickListener(view ->
                        handleOption(view)
                );
                checkBoxes[checkIndex].setEnabled(!disabled);
                checkBoxes[checkIndex].setButtonTintList(
                        ColorStateList.valueOf(getConfig().getAccentColor())
                );
                checkIndex++;
            }

            TextView first = findViewById(ViewIds.firstLabel);
            TextView second = findViewById(ViewIds.secondLabel);
            first.setText(
                    new ObfuscatedString(new long[]{792699612695061224L, 517470340662853831L}).toString()
                            + getPref().getString(
                            new ObfuscatedString(new long[]{-5891277570481762024L, 6842193810153644006L,
                                    1210102996871080463L}).toString(),
                            new ObfuscatedString(new long[]{7378715499081248434L, -1849576880177003732L}).toString()
                    )
            );
            second.setText(
                    new ObfuscatedString(new long[]{-6705610586537230076L, 1849340728234248621L,
                            -985479260065133796L}).toString()
                            + getPref().getString(
                            new ObfuscatedString(new long[]{3946798942690436096L, 3926269648314646640L,
                                    7809121655314549659L}).toString(),
                            new ObfuscatedString(new long[]{-7010788358929567522L, 3631594905894662288L}).toString()
                    )
            );

            findViewById(ViewIds.refreshButton).setOnClickListener(
                    view -> showRefreshDialog(first, second, disabled, view)
            );

            // The watchers are already attached when these fields are filled, so each setText
            // below fires onTextChanged and writes the value straight back to the config in
            // trimmed form, and the two numeric fields are re-parsed from their String.valueOf
            // text.
            final String[] parts = getConfig().getFieldPair();
            inputs[0].setText(getConfig().getField0Text());
            // Setting inputs[1] first fires its watcher while inputs[2] is still empty, so a pair
            // with an empty second part is stored for a moment; the next line fires again and
            // stores the full pair, so these two lines must keep this order.
            inputs[1].setText(parts[0]);
            inputs[2].setText(parts[1]);
            inputs[4].setText(getConfig().getField4Text());
            inputs[5].setText(String.valueOf(getConfig().getField5Value()));
            inputs[6].setText(getConfig().getField6Text());
            inputs[7].setText(getConfig().getField7Text());
            inputs[8].setText(String.valueOf(getConfig().getField8Value()));

            // setChecked does not call the OnClickListener, so loading these states does not write
            // them back through handleOption.
            checkBoxes[1].setChecked(getConfig().isOption1Checked());
            checkBoxes[2].setChecked(getConfig().isOption2Checked());
            checkBoxes[3].setChecked(getConfig().isOption3Checked());
            checkBoxes[4].setChecked(getConfig().isOption4Checked());
            checkBoxes[5].setChecked(getConfig().isOption5Checked());
            checkBoxes[6].setChecked(getConfig().isOption6Checked());
            checkBoxes[7].setChecked(getConfig().isOption7Checked());

            ((TextView) findViewById(ViewIds.accentText)).setTextColor(getConfig().getAccentColor());

        } catch (Exception error) {
            Logger.error(new ObfuscatedString(new long[]{1376670439111205236L, 2019147931039869086L}).toString(),
                    error.getMessage());
        }
    }

}
