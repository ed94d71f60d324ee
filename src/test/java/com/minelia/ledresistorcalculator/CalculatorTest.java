/*
 * Drives the calculator screen through AppTest's helpers: each test starts the app, types a source
 * voltage and an LED count, presses Calculate, then compares the output text, the suggestion line
 * and the four resistor ring colors with expected values. The expected numbers follow from the
 * default 2 V, 20 mA LED: resistance is (volts − LED drop) / current, and the drop or the current
 * is multiplied by the LED count in series or parallel mode. Error cases read the latest alert
 * dialog and the error texts shown in place of a result.
 */
package com.minelia.ledresistorcalculator;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CalculatorTest extends AppTest {
    private String ohm(String value) {
        return value + string(R.string.Ohm);
    }

    /**
     * Built from the same resource strings the app uses, so the expected text follows any
     * translation.
     */
    private String suggested(String value, String watts) {
        return string(R.string.OHM_Suggested_Output) + " " + value + " (" + watts + string(R.string.Watts) + ")";
    }

    private void assertResult(String output, String suggestion, int... ringColors) {
        assertEquals(output, text(R.id.OHMOutput));
        assertEquals(suggestion, text(R.id.OHMSuggested));
        // Both sides are color ints: the expected resource ids are resolved, and the shown rings
        // are read back from each ImageView's color filter.
        assertArrayEquals(colors(ringColors), rings());
    }

    private int schematic() {
        // Robolectric records which drawable resource a Drawable was loaded from, so the schematic
        // is compared by resource id rather than by pixels.
        return shadowOf(((ImageView) app.findViewById(R.id.LEDSchematic_Image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void singleLedGivesResistanceSuggestionAndRings() {
        start();
        calculate("12", "2");
        // (12 − 2) / 0.02 A = 500 Ω. The next standard value up is 560, read as green 5, blue 6,
        // brown ×10. The load is 10 V × 0.02 A = 0.2 W, which fits a 1/4 W resistor.
        assertResult(ohm("500"), suggested(ohm("560"), "1/4"),
                R.color.RES_Color_Green, R.color.RES_Color_Blue, R.color.RES_Color_Brown, R.color.RES_Color_Gold);
    }

    @Test
    public void radioButtonsSwitchModeSchematicAndCountForSeriesAndParallel() {
        start();
        View count = app.findViewById(R.id.LEDNumber_Layout);
        // Single mode is the starting mode, so the LED count field is hidden.
        assertEquals(View.GONE, count.getVisibility());

        click(R.id.Series_Check);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals(R.drawable.ic_schematic_seriesled, schematic());
        calculate("12", "2");
        // Two LEDs in series drop 4 V: (12 − 4) / 0.02 = 400 Ω, suggested 470 (yellow 4, violet 7,
        // brown ×10).
        assertResult(ohm("400"), suggested(ohm("470"), "1/4"),
                R.color.RES_Color_Yellow, R.color.RES_Color_Violet, R.color.RES_Color_Brown, R.color.RES_Color_Gold);

        click(R.id.Parallel_Check);
        assertEquals(R.drawable.ic_schematic_parallelledmode1, schematic());
        calculate("12", "3");
        // In parallel the current triples: (12 − 2) / 0.06 A ≈ 166.67 Ω, suggested 180. The load
        // is 10 V × 0.06 A = 0.6 W, rated 1 W.
        assertResult(ohm("166.67"), suggested(ohm("180"), "1"),
                R.color.RES_Color_Brown, R.color.RES_Color_Grey, R.color.RES_Color_Brown, R.color.RES_Color_Gold);

        click(R.id.Single_Check);
        assertEquals(View.GONE, count.getVisibility());
        assertEquals(R.drawable.ic_schematic_singleled, schematic());
        // The mode is kept in a static field; 1 is single mode.
        assertEquals(1, (int) LEDResCalc_Main.LEDModeValue);
    }

    @Test
    public void suggestedValueUnitsAndPowerRating() {
        start();
        // (20 - 2) / 0.02 = 900: scaled under 1, the suggestion becomes 1 kOhm; 0.36 W needs 1/2 W.
        calculate("20", "2");
        assertResult(ohm("900"), suggested("1" + string(R.string.KOhm), "1/2"),
                R.color.RES_Color_Brown, R.color.RES_Color_Black, R.color.RES_Color_Red, R.color.RES_Color_Gold);
        // 3000 ohm is shown in kOhm; 1.2 W rounds up to the next half watt.
        calculate("62", "2");
        assertResult("3" + string(R.string.KOhm), suggested("3.3" + string(R.string.KOhm), "1.5"),
                R.color.RES_Color_Orange, R.color.RES_Color_Orange, R.color.RES_Color_Red, R.color.RES_Color_Gold);
        // Under 10 ohm the rings read digit, digit, gold (x0.1).
        calculate("2.1", "2");
        assertResult(ohm("5"), suggested(ohm("5.6"), "1/4"),
                R.color.RES_Color_Green, R.color.RES_Color_Blue, R.color.RES_Color_Gold, R.color.RES_Color_Gold);
        // 820 ohm is 8.2 * 100, just under 820 as a double: the rings once read 810.
        calculate("16", "2");
        // (16 − 2) / 0.02 = 700 Ω; 14 V × 0.02 A = 0.28 W needs 1/2 W.
        assertResult(ohm("700"), suggested(ohm("820"), "1/2"),
                R.color.RES_Color_Grey, R.color.RES_Color_Red, R.color.RES_Color_Brown, R.color.RES_Color_Gold);
        // 10 megohm and more: String.valueOf(1.0E7) once broke the ring digits.
        calculate("200000", "2");
        // (200000 − 2) / 0.02 ≈ 9,999,900 Ω, shown as 10 MΩ; the load is about 4000 W.
        assertResult("10" + string(R.string.MOhm), suggested("10" + string(R.string.MOhm), "4000"),
                R.color.RES_Color_Brown, R.color.RES_Color_Black, R.color.RES_Color_Blue, R.color.RES_Color_Gold);
    }

    private void assertError(String title, int detail) {
        // Reads whichever dialog was shown last, so this may only follow a calculation that must
        // fail; after a good one it would still see an older dialog.
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(title, dialog.getTitle().toString());
        assertEquals(string(R.string.ErrorMsg), text(R.id.OHMOutput));
        assertEquals(string(detail), text(R.id.OHMSuggested));
    }

    @Test
    public void inputChecksShowTheirDialogAndErrorTexts() {
        start();
        calculate("123456789", "2");
        // (123456789 − 2) V × 0.02 A is millions of watts, which the watts check catches.
        assertError(string(R.string.ErrorWattsTitle), R.string.ErrorGiggawatt);

        calculate("0", "2");
        assertError(string(R.string.ErrorZeroTitle), R.string.ErrorLeung);

        // An empty field becomes "0"; the last accepted voltage stays in use.
        calculate("12", "2");
        calculate("", "2");
        assertEquals("0", text(R.id.Volts_InputField));
        assertEquals(ohm("500"), text(R.id.OHMOutput));

        // One LED is fine for a single LED, not for series or parallel.
        calculate("12", "1");
        assertEquals(ohm("500"), text(R.id.OHMOutput));
        click(R.id.Series_Check);
        calculate("12", "1");
        // Series mode needs at least two LEDs, so the same input now fails.
        assertError(string(R.string.ErrorFewTitle), R.string.ErrorLittleFew);

        // Seven 2 V LEDs in series need more than 12 V: under 1 ohm.
        calculate("12", "7");
        assertError(string(R.string.ErrorResistanceTitle), R.string.ErrorBorg);
    }

    @Test
    public void tappingTheSuggestionTogglesTheResistorPicture() {
        start();
        calculate("12", "2");
        View picture = app.findViewById(R.id.ResPic_Layout);
        View hint = app.findViewById(R.id.OHMTapToShow);
        // The picture stays hidden after a calculation until the suggestion is tapped.
        assertEquals(View.GONE, picture.getVisibility());

        click(R.id.OHMSuggested);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals(View.GONE, hint.getVisibility());

        click(R.id.OHMSuggested);
        assertEquals(View.GONE, picture.getVisibility());
        assertEquals(View.VISIBLE, hint.getVisibility());
    }
}
