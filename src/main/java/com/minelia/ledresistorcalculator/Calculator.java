/*
 * Shows the LED resistor calculator screen and restores it from static fields of LEDResCalc_Main
 * rather than from the saved-instance bundle. onCreateView inflates the layout and copies the
 * stored result texts, resistor ring colors, input values and LED mode into the views. It then
 * updates the shared flags NewItemSelected and AppStarted so that later recreations restore the
 * stored results. onResume, which runs once the view exists, re-applies the result texts and the
 * LED voltage and current fields from the same static state, so values changed while the fragment
 * was paused show up again.
 */
package com.minelia.ledresistorcalculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class Calculator extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View calculatorView = inflater.inflate(R.layout.calculator_frame, container, false);
        TextView txtView_OhmOut = calculatorView.findViewById(R.id.OHMOutput);
        TextView txtView_OhmSuggOut = calculatorView.findViewById(R.id.OHMSuggested);
        EditText txtInput_VoltsValue = calculatorView.findViewById(R.id.Input_LEDVoltage);
        EditText txtInput_LedAmpereValue = calculatorView.findViewById(R.id.Input_LEDAmpere);
        EditText txtInput_LedNumberValue = calculatorView.findViewById(R.id.LEDNumber);
        EditText txtInput_InputVoltage = calculatorView.findViewById(R.id.Volts_InputField);
        TextView txt_CustomValuesText = calculatorView.findViewById(R.id.CustomValues_Text);
        RelativeLayout lay_LedNumber = calculatorView.findViewById(R.id.LEDNumber_Layout);
        RadioButton radio_SingleLed = calculatorView.findViewById(R.id.Single_Check);
        RadioButton radio_SeriesLed = calculatorView.findViewById(R.id.Series_Check);
        RadioButton radio_ParallelLed = calculatorView.findViewById(R.id.Parallel_Check);
        RelativeLayout lay_ResPic = calculatorView.findViewById(R.id.ResPic_Layout);
        TextView txtView_OhmsLedInfo = calculatorView.findViewById(R.id.OHMTapToShow);
        ImageView iv_4bRing1 = calculatorView.findViewById(R.id.Resistor4b_Ring1);
        ImageView iv_4bRing2 = calculatorView.findViewById(R.id.Resistor4b_Ring2);
        ImageView iv_4bRing3 = calculatorView.findViewById(R.id.Resistor4b_Ring3);
        ImageView iv_4bRing4 = calculatorView.findViewById(R.id.Resistor4b_Ring4);
        ImageView img_SchematicView = calculatorView.findViewById(R.id.LEDSchematic_Image);
        // On the first creation AppStarted is false, and the stored results are shown only if
        // RememberValues is set. Once started, they are shown unless NewItemSelected is set, which
        // leaves the result views as the layout defines them.
        if (LEDResCalc_Main.AppStarted) {
            if (!LEDResCalc_Main.NewItemSelected) {
                txtView_OhmOut.setText(LEDResCalc_Main.OhmOutText);
                txtView_OhmSuggOut.setText(LEDResCalc_Main.OhmSuggText);
            }
        } else if (LEDResCalc_Main.RememberValues) {
            txtView_OhmOut.setText(LEDResCalc_Main.OhmOutText);
            txtView_OhmSuggOut.setText(LEDResCalc_Main.OhmSuggText);
        }
        // Each of the four ring image views is tinted with the color stored for that ring, so the
        // resistor picture matches the last result.
        iv_4bRing1.setColorFilter(LEDResCalc_Main.Res4bRing1);
        iv_4bRing2.setColorFilter(LEDResCalc_Main.Res4bRing2);
        iv_4bRing3.setColorFilter(LEDResCalc_Main.Res4bRing3);
        iv_4bRing4.setColorFilter(LEDResCalc_Main.Res4bRing4);
        // With ResShow set, the resistor picture replaces the tap-to-show hint; otherwise both
        // keep their visibility from the layout.
        if (LEDResCalc_Main.ResShow) {
            lay_ResPic.setVisibility(View.VISIBLE);
            txtView_OhmsLedInfo.setVisibility(View.GONE);
        }
        // In custom mode the voltage and current fields are made editable and filled with the
        // custom values; otherwise their enabled and focus state is left as the layout defines it.
        if (LEDResCalc_Main.LEDCustomValues) {
            txtInput_VoltsValue.setEnabled(true);
            txtInput_VoltsValue.setClickable(true);
            txtInput_VoltsValue.setFocusable(true);
            txtInput_VoltsValue.setFocusableInTouchMode(true);
            txtInput_LedAmpereValue.setEnabled(true);
            txtInput_LedAmpereValue.setClickable(true);
            txtInput_LedAmpereValue.setFocusable(true);
            txtInput_LedAmpereValue.setFocusableInTouchMode(true);
            txtInput_VoltsValue.setText(LEDResCalc_Main.LEDCustomVolts.toString());
            txtInput_LedAmpereValue.setText(LEDResCalc_Main.LEDCustomAmpere.toString());
        } else {
            txtInput_VoltsValue.setText(LEDResCalc_Main.LEDVoltageValue.toString());
            txtInput_LedAmpereValue.setText(LEDResCalc_Main.LEDAmpereValue.toString());
        }
        txtInput_InputVoltage.setText(LEDResCalc_Main.InputVoltageValue.toString());
        txtInput_VoltsValue.setText(LEDResCalc_Main.LEDVoltageValue.toString());
        txtInput_LedAmpereValue.setText(LEDResCalc_Main.LEDAmpereValue.toString());
        txtInput_LedNumberValue.setText(LEDResCalc_Main.LEDNumberValue.toString());
        txt_CustomValuesText.setText(LEDResCalc_Main.CustomFieldText);
        // Modes 1, 2 and 3 select single, series or parallel: the matching radio button is checked
        // and the schematic image swapped, and the LED count row is hidden only for a single LED.
        // Any other value leaves the radio buttons, the row and the image as inflated.
        switch (LEDResCalc_Main.LEDModeValue) {
            case 1:
                radio_SingleLed.setChecked(true);
                lay_LedNumber.setVisibility(View.GONE);
                img_SchematicView.setImageResource(R.drawable.ic_schematic_singleled);
                break;
            case 2:
                radio_SeriesLed.setChecked(true);
                lay_LedNumber.setVisibility(View.VISIBLE);
                img_SchematicView.setImageResource(R.drawable.ic_schematic_seriesled);
                break;
            case 3:
                radio_ParallelLed.setChecked(true);
                lay_LedNumber.setVisibility(View.VISIBLE);
                img_SchematicView.setImageResource(R.drawable.ic_schematic_parallelledmode1);
                break;
        }
        // The checks above read these values on the next creation: with AppStarted true and
        // NewItemSelected false, a later onCreateView restores the stored results without
        // consulting RememberValues.
        LEDResCalc_Main.BackToTheCalc = false;
        LEDResCalc_Main.NewItemSelected = false;
        LEDResCalc_Main.AppStarted = true;
        return calculatorView;
    }

    @Override
    public void onResume() {
        // getView() returns the view built in onCreateView, which the fragment lifecycle runs
        // before onResume, so these lookups find the same widgets.
        TextView txtView_OhmOut = getView().findViewById(R.id.OHMOutput);
        TextView txtView_OhmSuggOut = getView().findViewById(R.id.OHMSuggested);
        EditText txtInput_VoltsValue = getView().findViewById(R.id.Input_LEDVoltage);
        EditText txtInput_LedAmpereValue = getView().findViewById(R.id.Input_LEDAmpere);
        if (LEDResCalc_Main.AppStarted) {
            if (!LEDResCalc_Main.NewItemSelected) {
                txtView_OhmOut.setText(LEDResCalc_Main.OhmOutText);
                txtView_OhmSuggOut.setText(LEDResCalc_Main.OhmSuggText);
            }
        } else if (LEDResCalc_Main.RememberValues) {
            txtView_OhmOut.setText(LEDResCalc_Main.OhmOutText);
            txtView_OhmSuggOut.setText(LEDResCalc_Main.OhmSuggText);
        }
        // The custom values take precedence whenever LEDCustomValues is set, the same choice
        // onCreateView makes.
        if (LEDResCalc_Main.LEDCustomValues) {
            txtInput_VoltsValue.setText(LEDResCalc_Main.LEDCustomVolts.toString());
            txtInput_LedAmpereValue.setText(LEDResCalc_Main.LEDCustomAmpere.toString());
        } else {
            txtInput_VoltsValue.setText(LEDResCalc_Main.LEDVoltageValue.toString());
            txtInput_LedAmpereValue.setText(LEDResCalc_Main.LEDAmpereValue.toString());
        }
        super.onResume();
    }
}
