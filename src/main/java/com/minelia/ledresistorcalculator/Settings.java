/*
 * Shows the settings screen with its two switches set from the static RememberValues and
 * ChangeColors flags of LEDResCalc_Main. No listeners are attached here, so this code never writes
 * a toggled switch back to those flags.
 */
package com.minelia.ledresistorcalculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

public class Settings extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View settingsView = inflater.inflate(R.layout.settings_frame, container, false);
        Switch switch_Values = settingsView.findViewById(R.id.Settings_ValuesSwitch);
        Switch switch_Colors = settingsView.findViewById(R.id.Settings_ColorsSwitch);
        switch_Values.setChecked(LEDResCalc_Main.RememberValues);
        switch_Colors.setChecked(LEDResCalc_Main.ChangeColors);
        return settingsView;
    }
}
