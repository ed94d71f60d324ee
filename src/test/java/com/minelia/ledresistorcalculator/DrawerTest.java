/*
 * Exercises the navigation drawer and what it controls: LED presets and the custom LED, the
 * Settings and About screens, back navigation, and the saving of values to the app's shared
 * preferences across restarts. A drawer pick reaches the app after its delay through pick. restart
 * ends the activity and resets the static state, so only the stored preferences carry values into
 * the new start. Several tests read that preferences file directly to check which keys were or
 * were not written.
 */
package com.minelia.ledresistorcalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AppTest {
    private SharedPreferences prefs() {
        // This is the file name the app writes; the tests read and seed it directly by key.
        return app.getSharedPreferences("JL_LedResistorCalc", Context.MODE_PRIVATE);
    }

    private Fragment shown() {
        return app.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private boolean checked(int viewId) {
        return ((CompoundButton) app.findViewById(viewId)).isChecked();
    }

    private boolean menuChecked(int itemId) {
        return ((NavigationView) app.findViewById(R.id.navigation)).getMenu().findItem(itemId).isChecked();
    }

    private String led(int colorId, boolean ultra) {
        // The expected label is the LED type word, the color, and the ultrabright tag for the
        // ultra presets.
        return string(R.string.LEDType) + " " + string(colorId) + (ultra ? " (" + string(R.string.LEDType_Ultrabright) + ")" : "");
    }

    private void assertLed(int arrayId, String ledText) {
        String[] values = app.getResources().getStringArray(arrayId);
        // The array holds the preset's voltage, then its current, as strings. They are parsed and
        // printed again as doubles because the fields show them that way, so "2" becomes "2.0".
        assertEquals(Double.valueOf(values[0]).toString(), text(R.id.Input_LEDVoltage));
        assertEquals(Double.valueOf(values[1]).toString(), text(R.id.Input_LEDAmpere));
        assertEquals(ledText, text(R.id.CustomValues_Text));
    }

    @Test
    public void eachPresetSetsItsLedClearsTheResultsAndLocksTheFields() {
        // Each row holds the drawer item, its value array, its color string, and 1 for an
        // ultrabright preset.
        int[][] presets = {
                {R.id.nav_ledc_red, R.array.LED_Classic_Red, R.string.LEDColor_Red, 0},
                {R.id.nav_ledc_orange, R.array.LED_Classic_Orange, R.string.LEDColor_Orange, 0},
                {R.id.nav_ledc_yellow, R.array.LED_Classic_Yellow, R.string.LEDColor_Yellow, 0},
                {R.id.nav_ledc_green, R.array.LED_Classic_Green, R.string.LEDColor_Green, 0},
                {R.id.nav_ledc_blue, R.array.LED_Classic_Blue, R.string.LEDColor_Blue, 0},
                {R.id.nav_ledc_white, R.array.LED_Classic_White, R.string.LEDColor_White, 0},
                {R.id.nav_ledc_ir, R.array.LED_Classic_IR, R.string.LEDColor_IR, 0},
                {R.id.nav_ledc_uv, R.array.LED_Classic_UV, R.string.LEDColor_UV, 0},
                {R.id.nav_ledu_red, R.array.LED_Ultra_Red, R.string.LEDColor_Red, 1},
                {R.id.nav_ledu_orange, R.array.LED_Ultra_Orange, R.string.LEDColor_Orange, 1},
                {R.id.nav_ledu_yellow, R.array.LED_Ultra_Yellow, R.string.LEDColor_Yellow, 1},
                {R.id.nav_ledu_green, R.array.LED_Ultra_Green, R.string.LEDColor_Green, 1},
        };
        start();
        // Starting from custom makes the first preset, red, a real change; red is the item checked
        // by default, as the last test shows.
        pick(R.id.nav_led_custom);
        for (int[] preset : presets) {
            // A fresh result before each pick gives the pick something to clear.
            calculate("12", "2");
            pick(preset[0]);
            assertLed(preset[1], led(preset[2], preset[3] == 1));
            assertEquals(string(R.string.OHM_Output), text(R.id.OHMOutput));
            assertEquals("", text(R.id.OHMSuggested));
            assertArrayEquals(colors(R.color.RES_Color_Black, R.color.RES_Color_Black, R.color.RES_Color_Black,
                    R.color.RES_Color_Gold), rings());
            // After a preset the LED fields are locked; picking custom enables them, as the custom
            // test checks.
            assertFalse(app.findViewById(R.id.Input_LEDVoltage).isEnabled());
            assertFalse(app.findViewById(R.id.Input_LEDAmpere).isEnabled());
        }
    }

    @Test
    public void presetPickedOnSettingsAppliesWhenBackOnTheCalculator() {
        start();
        pick(R.id.nav_settings);
        pick(R.id.nav_ledc_blue);
        // A preset picked away from the calculator does not navigate: Settings stays shown, and
        // the calculator picks the preset up on return.
        assertTrue(shown() instanceof Settings);
        app.onBackPressed();
        idle();
        assertTrue(shown() instanceof Calculator);
        assertLed(R.array.LED_Classic_Blue, led(R.string.LEDColor_Blue, false));
    }

    @Test
    public void customLedUsesTypedValuesAndKeepsThemAfterARestart() {
        start();
        pick(R.id.nav_led_custom);
        assertTrue(app.findViewById(R.id.Input_LEDVoltage).isEnabled());
        assertTrue(app.findViewById(R.id.Input_LEDAmpere).isEnabled());
        assertEquals(string(R.string.Text_CustomValues), text(R.id.CustomValues_Text));
        type(R.id.Input_LEDVoltage, "3");
        type(R.id.Input_LEDAmpere, "10");
        calculate("12", "2");
        // (12 − 3) / 0.010 A = 900 Ω, so the typed values, not a preset, were used.
        assertEquals("900" + string(R.string.Ohm), text(R.id.OHMOutput));

        restart();
        // Restored values come back formatted as doubles.
        assertEquals("3.0", text(R.id.Input_LEDVoltage));
        assertEquals("10.0", text(R.id.Input_LEDAmpere));
        assertTrue(app.findViewById(R.id.Input_LEDVoltage).isEnabled());
        assertTrue(menuChecked(R.id.nav_led_custom));
    }

    @Test
    public void settingsSwitchesAreStoredAndTurningRememberOnSavesAll() {
        start();
        pick(R.id.nav_settings);
        // Defaults are remembering values on and changing colors off.
        assertTrue(checked(R.id.Settings_ValuesSwitch));
        assertFalse(checked(R.id.Settings_ColorsSwitch));
        click(R.id.Settings_ColorsSwitch);
        click(R.id.Settings_ValuesSwitch);

        restart();
        pick(R.id.nav_settings);
        // Both toggles survived the restart even with remembering turned off, so they are stored
        // regardless of that setting.
        assertFalse(checked(R.id.Settings_ValuesSwitch));
        assertTrue(checked(R.id.Settings_ColorsSwitch));

        // While remembering is off a calculation is not saved; turning it on saves it.
        app.onBackPressed();
        idle();
        calculate("15", "2");
        // (15 − 2) / 0.02 = 650 Ω was computed but, with remembering off, not written.
        assertFalse(prefs().contains("input_voltage"));
        pick(R.id.nav_settings);
        click(R.id.Settings_ValuesSwitch);
        // Switching remembering back on writes the current values at once, with the input voltage
        // as a double string.
        assertEquals("15.0", prefs().getString("input_voltage", null));
        assertEquals("650" + string(R.string.Ohm), prefs().getString("ohmout_text", null));
    }

    @Test
    public void aboutShowsGreetingsAndThisYearsCopyright() {
        start();
        pick(R.id.nav_about);
        assertTrue(text(R.id.text_greetings).startsWith(string(R.string.About_Greetings)));
        assertTrue(text(R.id.text_greetings).contains(string(R.string.About_InfoLedTable)));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Text_Copyright is a format string filled with the current year, so this check holds in
        // any year.
        assertEquals(String.format(string(R.string.Text_Copyright), year), text(R.id.text_copyright));
    }

    @Test
    public void backClosesTheDrawerThenLeavesAboutThenTheApp() {
        start();
        DrawerLayout drawer = app.findViewById(R.id.drawer_layout);
        InputMethodManager keyboard = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(app.findViewById(R.id.Volts_InputField), 0);
        drawer.openDrawer(GravityCompat.START, false);
        // Opening the drawer hides the soft keyboard shown just before.
        assertFalse("keyboard hidden", shadowOf(keyboard).isSoftInputVisible());

        app.onBackPressed();
        // The drawer closes by animation; idling and computeScroll advance it, for up to five
        // rounds.
        for (int i = 0; i < 5 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            idle();
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        pick(R.id.nav_about);
        app.onBackPressed();
        idle();
        // Back from About returns to the calculator instead of leaving the app; only the next back
        // finishes the activity.
        assertTrue(shown() instanceof Calculator);
        assertFalse(app.isFinishing());
        app.onBackPressed();
        assertTrue(app.isFinishing());
    }

    @Test
    public void rememberingOnBringsEverythingBackAfterARestart() {
        start();
        pick(R.id.nav_ledc_yellow);
        click(R.id.Series_Check);
        calculate("15", "3");
        // Tapping the suggestion shows the resistor picture, which the restart must also restore.
        click(R.id.OHMSuggested);
        String output = text(R.id.OHMOutput);
        String suggestion = text(R.id.OHMSuggested);
        // Results are captured as shown rather than computed, since the yellow preset's values
        // come from resources.
        int[] rings = rings();

        restart();
        assertEquals("15.0", text(R.id.Volts_InputField));
        assertEquals("3", text(R.id.LEDNumber));
        assertTrue(checked(R.id.Series_Check));
        assertLed(R.array.LED_Classic_Yellow, led(R.string.LEDColor_Yellow, false));
        assertEquals(output, text(R.id.OHMOutput));
        assertEquals(suggestion, text(R.id.OHMSuggested));
        assertArrayEquals(rings, rings());
        assertEquals(View.VISIBLE, app.findViewById(R.id.ResPic_Layout).getVisibility());
        assertTrue(menuChecked(R.id.nav_ledc_yellow));
    }

    @Test
    public void rememberingOffWritesOnlyTheAlwaysSavedItemsAndRestartsWithDefaults() {
        start();
        // The key is spelled as the app stores it. Turning remembering off in the preferences
        // before the restart makes the new start treat it as off.
        prefs().edit().putBoolean("remeber_values", false).commit();
        restart();
        pick(R.id.nav_led_custom);
        type(R.id.Input_LEDVoltage, "3");
        calculate("15", "2");
        // The selected item and the custom flag are written even with remembering off; the test
        // expects 1 for custom.
        assertEquals(1, prefs().getInt("selected_item", 0));
        assertTrue(prefs().getBoolean("customval_enabled", false));
        assertFalse(prefs().contains("cust_volt"));
        assertFalse(prefs().contains("ohmout_text"));

        restart();
        // The written selection does not bring custom back: the values and the menu return to
        // their defaults, with red checked.
        assertEquals("12.0", text(R.id.Volts_InputField));
        assertEquals("2.0", text(R.id.Input_LEDVoltage));
        assertEquals(string(R.string.Welcome), text(R.id.OHMOutput));
        assertTrue(menuChecked(R.id.nav_ledc_red));
    }
}
