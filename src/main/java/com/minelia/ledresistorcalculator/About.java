package com.minelia.ledresistorcalculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Calendar;

public class About extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View aboutView = inflater.inflate(R.layout.about_frame, container, false);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        TextView ttxt_greetings = aboutView.findViewById(R.id.text_greetings);
        TextView ttxt_Copyright = aboutView.findViewById(R.id.text_copyright);
        ttxt_greetings.setText(getString(R.string.About_Greetings) + "\n" + " - " + getString(R.string.About_Hamburger) + "\n" + " - " + getString(R.string.About_PreferenceSaver) + "\n" + " - " + getString(R.string.About_Snakko) + "\n\n" + getString(R.string.About_InfoLedTable));
        // Sets a floor of 2020 on the year, so a device clock reporting 2018 still shows 2020,
        // while 2025 passes through unchanged.
        if (year < 2020) {
            year = 2020;
        }
        ttxt_Copyright.setText(String.format(getResources().getString(R.string.Text_Copyright), year));
        return aboutView;
    }
}
