/*
 * Starts the app once with a stored drawer selection and checks the first screen: the toolbar's
 * drawer toggle, the Calculator fragment with its welcome text, and a drawer in which only the
 * stored item is checked.
 */
package com.minelia.ledresistorcalculator;

import android.content.Context;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTest {
    @Test
    public void launcherShowsToolbarCalculatorAndDrawerWithSavedItemChecked() {
        // The value is written with commit before start so that the activity can read it while it
        // is created; the test expects 5 to check the green classic item.
        RuntimeEnvironment.getApplication().getSharedPreferences("JL_LedResistorCalc", Context.MODE_PRIVATE)
                .edit().putInt("selected_item", 5).commit();
        start();

        Toolbar toolbar = app.findViewById(R.id.toolbar);
        assertNotNull("drawer toggle", toolbar.getNavigationIcon());
        assertTrue(app.getSupportFragmentManager().findFragmentById(R.id.content) instanceof Calculator);
        assertEquals(string(R.string.Welcome), text(R.id.OHMOutput));

        Menu menu = ((NavigationView) app.findViewById(R.id.navigation)).getMenu();
        assertEquals(15, menu.size());
        assertTrue(menu.findItem(R.id.nav_ledc_green).isChecked());
        // Catches the default item staying checked next to the restored one.
        assertEquals(1, countChecked(menu));
    }

    private static int countChecked(Menu menu) {
        int checked = 0;
        for (int i = 0; i < menu.size(); i++) {
            checked += menu.getItem(i).isChecked() ? 1 : 0;
        }
        return checked;
    }
}
