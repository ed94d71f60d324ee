/*
 * Runs an LED series-resistor calculator from one activity that swaps calculator, about and
 * settings fragments in a navigation-drawer layout. Drawer picks either switch fragments or load
 * an LED preset (forward voltage and milliamps from string arrays) or custom values into public
 * static fields. The button, radio and switch click handlers, the resistance maths and the
 * colour-ring drawing all read and write those fields. A calculation checks the text fields,
 * computes resistance and resistor power for single, series or parallel LEDs, picks a standard
 * value and paints four colour rings for it. The inner preferences manager persists most of this
 * state, and most of its setters store only while remembering is switched on.
 */
package com.minelia.ledresistorcalculator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.text.DecimalFormat;

/**
 * Implements the drawer listener itself, so a selection arrives in onNavigationItemSelected and
 * reaches navigate only after the drawer has had time to close.
 */
public class LEDResCalc_Main extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Key under which onSaveInstanceState stores the last drawer item id.
     */
    private static final String NAV_ITEM_ID = "navItemId";
    /**
     * Delay before navigate runs after a drawer tap, so the drawer can close before fragment work
     * starts.
     */
    private static final long DRAWER_CLOSE_DELAY_MS = 350;

    /**
     * One instance of each fragment is created with the activity and reused by every replace
     * transaction, so isVisible on mAbout and mSettings tells which page is on screen.
     */
    private final Calculator mCalculator = new Calculator();
    private final About mAbout = new About();
    private final Settings mSettings = new Settings();

    /**
     * Created while the activity is constructed, so it posts to that thread's looper; it is used
     * only for the delayed navigate.
     */
    private final Handler mDrawerActionHandler = new Handler();

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Starts at 0, which matches no menu id, so the first navigate in onCreate falls to the
     * default branch and shows the calculator.
     */
    private int mNavItemId;
    /**
     * LED preset code, not a menu id: 1 is custom, 2 to 9 are the classic colours and 10 to 13 the
     * ultrabright ones; menuinttonavid turns a code back into a menu id. The default 2 is classic
     * red.
     */
    public Integer MenuItemSelected = 2;

    //Vars.
    public static String CustomFieldText,OhmOutText,OhmSuggText;
    /**
     * LED voltage and input voltage are in volts, LED current in milliamps (rescalculator divides
     * by 1000); ResValueXRings is the suggested resistance in ohms that ResCalcNew sets for the
     * colour rings.
     */
    public static Double LEDVoltageValue = 2.0,InputVoltageValue = 12.0,LEDAmpereValue = 20.0,ResValueXRings = 0.0;
    /**
     * LEDModeValue is 1 for single, 2 for series and 3 for parallel. MaxInputValue is the longest
     * accepted text length of a numeric field, so an accepted LED count of up to eight digits
     * still fits an int.
     */
    public static Integer LEDNumberValue = 2, LEDModeValue = 1, MaxInputValue = 8;
    /**
     * ProceedWithCalc is set to true at each Calculate press and cleared by any failed field
     * check.
     */
    public static Boolean LEDCustomValues = false,ProceedWithCalc = false;
    /**
     * Last custom-mode values; they are copied into LEDVoltageValue and LEDAmpereValue when the
     * custom item is chosen.
     */
    public static Double LEDCustomVolts = 2.0,LEDCustomAmpere = 20.0;
    /**
     * BackToTheCalc is set when about or settings is opened. ResShow records whether the resistor
     * picture is expanded.
     */
    public static Boolean RememberValues = true,ChangeColors = false,BackToTheCalc = false,ResShow = false;
    /**
     * Hold resolved colour ints from resources, not digit codes, one per ring.
     */
    public static Integer Res4bRing1 = 0,Res4bRing2 = 0,Res4bRing3 = 0,Res4bRing4 = 0;
    public static Boolean NewItemSelected = false,AppStarted = false;

    /**
     * Created in onCreate before any preference is read or written; every helper below
     * dereferences it.
     */
    SharedPreferencesManager SharedPrefMgr;

    //SharedPreferences
    public class SharedPreferencesManager {

        SharedPreferences.Editor editor;
        SharedPreferences settings;

        /**
         * Opens the private preferences file once and keeps a single editor; each setter commits
         * synchronously, so the value is written when the setter returns. The class is an inner
         * class because the default texts come from the activity's string resources.
         */
        private SharedPreferencesManager(Context context) {
            this.settings = context.getSharedPreferences("JL_LedResistorCalc", Context.MODE_PRIVATE);
            this.editor = this.settings.edit();
        }

        /**
         * Doubles are stored as strings and parsed back with Double.parseDouble in
         * LoadAllSharedValues, so a stored value must stay parseable.
         */
        private String get_led_volts() {
            return this.settings.getString("led_volts","2.0");
        }

        private void set_led_volts(String value) {
            // Skipped while remembering is off, which leaves the last stored value in place.
            if(RememberValues) {
                this.editor.putString("led_volts", value);
                this.editor.commit();
            }
        }

        private String get_led_ampere() {
            return this.settings.getString("led_ampere","20.0");
        }

        private void set_led_ampere(String value) {
            if(RememberValues) {
                this.editor.putString("led_ampere", value);
                this.editor.commit();
            }
        }

        private Integer get_led_mode() {
            // Default 1 is single-LED mode.
            return this.settings.getInt("led_mode",1);
        }

        private void set_led_mode(Integer value) {
            if(RememberValues) {
                this.editor.putInt("led_mode", value);
                this.editor.commit();
            }
        }

        private Integer get_led_num() {
            return this.settings.getInt("led_num",2);
        }

        private void set_led_num(Integer value) {
            if(RememberValues) {
                this.editor.putInt("led_num", value);
                this.editor.commit();
            }
        }

        private String get_cust_volt() {
            // Custom defaults differ from the preset defaults of the static fields, so a first
            // custom selection starts from these.
            return this.settings.getString("cust_volt","2.1");
        }

        private void set_cust_volt(String value) {
            if(RememberValues) {
                this.editor.putString("cust_volt", value);
                this.editor.commit();
            }
        }

        private String get_cust_ampere() {
            return this.settings.getString("cust_ampere","22.0");
        }

        private void set_cust_ampere(String value) {
            if(RememberValues) {
                this.editor.putString("cust_ampere", value);
                this.editor.commit();
            }
        }

        private String get_input_voltage() {
            return this.settings.getString("input_voltage","12.0");
        }

        private void set_input_voltage(String value) {
            if(RememberValues) {
                this.editor.putString("input_voltage", value);
                this.editor.commit();
            }
        }

        private Boolean get_customval_enabled() {
            return this.settings.getBoolean("customval_enabled",false);
        }

        /**
         * Unlike most setters here, this one writes even while remembering is off.
         */
        private void set_customval_enabled(Boolean value) {
            this.editor.putBoolean("customval_enabled", value);
            this.editor.commit();
        }

        private String get_cust_text() {
            // The default label is built from the activity's strings and matches the classic red
            // preset label.
            return this.settings.getString("cust_text",getString(R.string.LEDType) + " " + getString(R.string.LEDColor_Red));
        }

        private void set_cust_text(String value) {
            if(RememberValues) {
                this.editor.putString("cust_text", value);
                this.editor.commit();
            }
        }

        private String get_ohmout_text() {
            return this.settings.getString("ohmout_text",getString(R.string.Welcome));
        }

        private void set_ohmout_text(String value) {
            if(RememberValues) {
                this.editor.putString("ohmout_text", value);
                this.editor.commit();
            }
        }

        private String get_ohmsugg_text() {
            return this.settings.getString("ohm_sugg","");
        }

        private void set_ohmsugg_text(String value) {
            if(RememberValues) {
                this.editor.putString("ohm_sugg", value);
                this.editor.commit();
            }
        }

        private int get_res4bring1color_value() {
            // Stores whatever int the Res4bRing fields hold; ResColorApplier and ledselect put
            // resource colour ints there.
            return this.settings.getInt("res4b_ring1val",0);
        }

        private void set_res4bring1color_value(int value) {
            if(RememberValues) {
                this.editor.putInt("res4b_ring1val", value);
                this.editor.commit();
            }
        }

        private int get_res4bring2color_value() {
            return this.settings.getInt("res4b_ring2val",0);
        }

        private void set_res4bring2color_value(int value) {
            if(RememberValues) {
                this.editor.putInt("res4b_ring2val", value);
                this.editor.commit();
            }
        }

        private int get_res4bring3color_value() {
            return this.settings.getInt("res4b_ring3val",0);
        }

        private void set_res4bring3color_value(int value) {
            if(RememberValues) {
                this.editor.putInt("res4b_ring3val", value);
                this.editor.commit();
            }
        }

        private int get_res4bring4color_value() {
            return this.settings.getInt("res4b_ring4val",10);
        }

        private void set_res4bring4color_value(int value) {
            if(RememberValues) {
                this.editor.putInt("res4b_ring4val", value);
                this.editor.commit();
            }
        }

        private Boolean get_resshow_value() {
            return this.settings.getBoolean("res_showval",false);
        }

        private void set_resshow_value(Boolean value) {
            if(RememberValues) {
                this.editor.putBoolean("res_showval", value);
                this.editor.commit();
            }
        }

        private Boolean get_remeber_values() {
            return this.settings.getBoolean("remeber_values",true);
        }

        /**
         * Written regardless of RememberValues, since this is the flag the gated setters check.
         */
        private void set_remeber_values(Boolean value) {
            this.editor.putBoolean("remeber_values", value);
            this.editor.commit();
        }

        private Boolean get_change_colors() {
            return this.settings.getBoolean("change_colors",false);
        }

        private void set_change_colors(Boolean value) {
            // Also written in every case, as it is a setting, not a remembered result.
            this.editor.putBoolean("change_colors", value);
            this.editor.commit();
        }

        private Integer get_selected_item() {
            return this.settings.getInt("selected_item",2);
        }

        private void set_selected_item(Integer value) {
            // Always written, so the last preset is stored even with remembering off, though
            // onCreate reads it back only when remembering is on.
            this.editor.putInt("selected_item", value);
            this.editor.commit();
        }

    }

    //Load all shared values at startup
    public void LoadAllSharedValues(){
        // Called from onCreate only when remembering is on; otherwise the static fields keep
        // whatever values they already hold. The getter defaults apply when nothing is stored yet.
        LEDVoltageValue = Double.parseDouble(SharedPrefMgr.get_led_volts());
        LEDAmpereValue = Double.parseDouble(SharedPrefMgr.get_led_ampere());
        LEDModeValue = SharedPrefMgr.get_led_mode();
        LEDNumberValue = SharedPrefMgr.get_led_num();
        InputVoltageValue = Double.parseDouble(SharedPrefMgr.get_input_voltage());
        LEDCustomVolts = Double.parseDouble(SharedPrefMgr.get_cust_volt());
        LEDCustomAmpere = Double.parseDouble(SharedPrefMgr.get_cust_ampere());
        LEDCustomValues = SharedPrefMgr.get_customval_enabled();
        CustomFieldText = SharedPrefMgr.get_cust_text();
        OhmOutText = SharedPrefMgr.get_ohmout_text();
        OhmSuggText = SharedPrefMgr.get_ohmsugg_text();
        // Only fields are filled here; the views are not touched, and the ring colours are
        // restored as colour ints.
        ResShow = SharedPrefMgr.get_resshow_value();
        Res4bRing1 = SharedPrefMgr.get_res4bring1color_value();
        Res4bRing2 = SharedPrefMgr.get_res4bring2color_value();
        Res4bRing3 = SharedPrefMgr.get_res4bring3color_value();
        Res4bRing4 = SharedPrefMgr.get_res4bring4color_value();
        MenuItemSelected = SharedPrefMgr.get_selected_item();
    }

    //Save all shared values
    public void SaveAllSharedValues(){
        // Each gated setter checks RememberValues itself, so nothing gated is written unless the
        // flag is already true; onSwitchButtonClicked sets it first for that reason.
        // customval_enabled and selected_item are written in any case.
        SharedPrefMgr.set_led_volts(LEDVoltageValue.toString());
        SharedPrefMgr.set_led_ampere(LEDAmpereValue.toString());
        SharedPrefMgr.set_led_mode(LEDModeValue);
        SharedPrefMgr.set_led_num(LEDNumberValue);
        SharedPrefMgr.set_input_voltage(InputVoltageValue.toString());
        SharedPrefMgr.set_cust_volt(LEDCustomVolts.toString());
        SharedPrefMgr.set_cust_ampere(LEDCustomAmpere.toString());
        SharedPrefMgr.set_customval_enabled(LEDCustomValues);
        SharedPrefMgr.set_cust_text(CustomFieldText);
        SharedPrefMgr.set_ohmout_text(OhmOutText);
        SharedPrefMgr.set_ohmsugg_text(OhmSuggText);
        SharedPrefMgr.set_resshow_value(ResShow);
        SharedPrefMgr.set_res4bring1color_value(Res4bRing1);
        SharedPrefMgr.set_res4bring2color_value(Res4bRing2);
        SharedPrefMgr.set_res4bring3color_value(Res4bRing3);
        SharedPrefMgr.set_res4bring4color_value(Res4bRing4);
        SharedPrefMgr.set_selected_item(MenuItemSelected);
    }

    /**
     * Uses the given view's window token; onDrawerOpened passes the navigation view so the
     * keyboard is hidden when the drawer opens.
     */
    public void hideSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the manager must exist before any preference read, RememberValues
        // must be read before LoadAllSharedValues, and the load must come before a menu item is
        // checked because it restores MenuItemSelected.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Create SharedPreferencesManager Instance
        SharedPrefMgr = new SharedPreferencesManager(this);

        // Set before the load, so the welcome text is used when remembering is off and a stored
        // text replaces it otherwise.
        OhmOutText = getString(R.string.Welcome);

        //At program start, evaluate if user wants to keep saved values on
        RememberValues = SharedPrefMgr.get_remeber_values();

        //Load chosen values
        ChangeColors = SharedPrefMgr.get_change_colors();
        if(RememberValues) {
            LoadAllSharedValues();
        }

        // Find our drawer view
        mDrawerLayout = findViewById(R.id.drawer_layout);

        // Find our toolbar
        final Toolbar toolbar = findViewById(R.id.toolbar);

        // Use the toolbar as action bar
        setSupportActionBar(toolbar);

        // Listen for navigation item selections
        final NavigationView navigationView = findViewById(R.id.navigation);
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the drawer entry for the restored preset; a stored code outside 1 to 13 checks
        // classic red through menuinttonavid's fallback.
        navigationView.getMenu().findItem(menuinttonavid(MenuItemSelected)).setChecked(true);

        //Setup Drawer Toggle of Toolbar
        mDrawerToggle = new ActionBarDrawerToggle(this,
                mDrawerLayout,
                toolbar,
                R.string.LEDMenuOpen,
                R.string.LEDMenuClose) {
            @Override
            public void onDrawerOpened(final View drawerView) {
                super.onDrawerOpened(drawerView);
                hideSoftKeyboard(navigationView);
            }
        };

        // Register the drawer toggle
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Aligns the toolbar icon with the drawer's current open or closed state.
        mDrawerToggle.syncState();

        // Navigate with changing the fragment.
        navigate(mNavItemId);
    }

    /**
     * Settings and about replace the content with their fragment. Each LED entry passes its preset
     * code to menuitemselection without switching fragment, so it takes effect on whatever page is
     * showing. Any other id, including the initial 0, shows the calculator.
     */
    private void navigate(final int itemId) {
        switch (itemId) {
            case R.id.nav_settings:
                BackToTheCalc = true;
                // commit schedules the replacement; the new fragment's views exist only after the
                // transaction runs, not when commit returns.
                getSupportFragmentManager().beginTransaction().replace(R.id.content, mSettings).commit();
                break;
            case R.id.nav_about:
                BackToTheCalc = true;
                getSupportFragmentManager().beginTransaction().replace(R.id.content, mAbout).commit();
                break;
            case R.id.nav_ledc_red:
                menuitemselection(2);
                break;
            case R.id.nav_ledu_red:
                menuitemselection(10);
                break;
            case R.id.nav_ledc_orange:
                menuitemselection(3);
                break;
            case R.id.nav_ledu_orange:
                menuitemselection(11);
                break;
            case R.id.nav_ledc_yellow:
                menuitemselection(4);
                break;
            case R.id.nav_ledu_yellow:
                menuitemselection(12);
                break;
            case R.id.nav_ledc_green:
                menuitemselection(5);
                break;
            case R.id.nav_ledu_green:
                menuitemselection(13);
                break;
            case R.id.nav_ledc_blue:
                menuitemselection(6);
                break;
            case R.id.nav_ledc_white:
                menuitemselection(7);
                break;
            case R.id.nav_ledc_ir:
                menuitemselection(8);
                break;
            case R.id.nav_ledc_uv:
                menuitemselection(9);
                break;
            case R.id.nav_led_custom:
                menuitemselection(1);
                break;
            default:
                getSupportFragmentManager().beginTransaction().replace(R.id.content, mCalculator).commit();
                break;
        }
    }

    //Menu Selection in SharedPreferences
    public Integer menuinttonavid(int id) {
        // Inverse of the codes chosen in navigate; any code outside 1 to 13 keeps the classic red
        // entry set as the starting value.
        int navint = R.id.nav_ledc_red;
        switch(id) {
            case 1:
                navint = R.id.nav_led_custom;
                break;
            case 2:
                navint = R.id.nav_ledc_red;
                break;
            case 10:
                navint = R.id.nav_ledu_red;
                break;
            case 3:
                navint = R.id.nav_ledc_orange;
                break;
            case 11:
                navint = R.id.nav_ledu_orange;
                break;
            case 4:
                navint = R.id.nav_ledc_yellow;
                break;
            case 12:
                navint = R.id.nav_ledu_yellow;
                break;
            case 5:
                navint = R.id.nav_ledc_green;
                break;
            case 13:
                navint = R.id.nav_ledu_green;
                break;
            case 6:
                navint = R.id.nav_ledc_blue;
                break;
            case 7:
                navint = R.id.nav_ledc_white;
                break;
            case 8:
                navint = R.id.nav_ledc_ir;
                break;
            case 9:
                navint = R.id.nav_ledc_uv;
                break;
        }
        return navint;
    }

    private void menuitemselection(int LEDSelect) {
        //Check for calc fragment visibility
        if(mAbout.isVisible() || mSettings.isVisible()) {
            ledselect(LEDSelect,true);
        }
        else {
            ledselect(LEDSelect,false);
        }

        MenuItemSelected = LEDSelect;
        SharedPrefMgr.set_selected_item(MenuItemSelected);
    }

    private void ledselect(int LEDValue, boolean BackToTheCalc) {

        // The parameter BackToTheCalc shadows the static field of the same name. True means only
        // the static state and preferences change and NewItemSelected is raised, with no view
        // lookups dereferenced. In every case the previous result is cleared, so a new preset
        // never shows an old resistance.
        EditText Input_LEDVoltage = findViewById(R.id.Input_LEDVoltage);
        EditText Input_LEDAmpere = findViewById(R.id.Input_LEDAmpere);
        TextView CustomValues_Text = findViewById(R.id.CustomValues_Text);
        TextView OHMOutput = findViewById(R.id.OHMOutput);
        TextView OHMSuggested = findViewById(R.id.OHMSuggested);

        //Emptying the texts output
        OhmOutText = getString(R.string.OHM_Output);
        OhmSuggText = "";
        SharedPrefMgr.set_ohmout_text(OhmOutText);
        SharedPrefMgr.set_ohmsugg_text(OhmSuggText);
        // Zero resistance draws black, black, black and gold through ResColorApplier: 0.0 splits
        // into "0" and "0", is whole, and so uses digit 0 for the first three rings.
        ResValueXRings = 0.0;

        //Clear all color
        Res4bRing1 = getResources().getColor(R.color.RES_Color_Black);
        Res4bRing2 = getResources().getColor(R.color.RES_Color_Black);
        Res4bRing3 = getResources().getColor(R.color.RES_Color_Black);
        Res4bRing4 = getResources().getColor(R.color.RES_Color_Gold);

        if(!BackToTheCalc) {
            OHMOutput.setText(OhmOutText);
            OHMSuggested.setText(OhmSuggText);
            ResColorApplier(ResValueXRings);
        }

        // Custom mode reuses the last custom voltage and current rather than reading the fields;
        // onButtonClick reads the fields at the next Calculate press.
        if (LEDValue == 1) { //Custom (User) Input
            LEDCustomValues = true;

            if(!BackToTheCalc) {
                //Enable custom interactive input fields
                Input_LEDVoltage.setEnabled(true);
                Input_LEDVoltage.setClickable(true);
                Input_LEDVoltage.setFocusable(true);
                Input_LEDVoltage.setFocusableInTouchMode(true);
                Input_LEDAmpere.setEnabled(true);
                Input_LEDAmpere.setClickable(true);
                Input_LEDAmpere.setFocusable(true);
                Input_LEDAmpere.setFocusableInTouchMode(true);
            } else {
                NewItemSelected = true;
            }

            //Set text and values
            CustomFieldText = getString(R.string.Text_CustomValues);
            LEDVoltageValue = LEDCustomVolts;
            LEDAmpereValue = LEDCustomAmpere;
            SharedPrefMgr.set_cust_text(CustomFieldText);
            SharedPrefMgr.set_customval_enabled(true);
        } else { //All other values
            LEDCustomValues = false;

            //Disable Interactive input fields
            if(!BackToTheCalc) {
                Input_LEDVoltage.setEnabled(false);
                Input_LEDVoltage.setClickable(false);
                Input_LEDVoltage.setFocusable(false);
                Input_LEDVoltage.setFocusableInTouchMode(false);
                Input_LEDAmpere.setEnabled(false);
                Input_LEDAmpere.setClickable(false);
                Input_LEDAmpere.setFocusable(false);
                Input_LEDAmpere.setFocusableInTouchMode(false);
            } else {
                NewItemSelected = true;
            }

            SharedPrefMgr.set_customval_enabled(false);

            // Each preset reads its volts and milliamps from a string array and builds the label
            // shown above the fields; a code with no case leaves the previous values in place.
            switch (LEDValue) {
                case 2:
                    ledarrayparser(R.array.LED_Classic_Red,getString(R.string.LEDType) + " " + getString(R.string.LEDColor_Red));
                break;

                case 10:
                    ledarrayparser(R.array.LED_Ultra_Red, getString(R.string.LEDType) + " " + getString(R.string.LEDColor_Red) + " (" + getString(R.string.LEDType_Ultrabright) +  ")");
                break;

                case 3:
                    ledarrayparser(R.array.LED_Classic_Orange,getString(R.string.LEDType) + " " + getString(R.string.LEDColor_Orange));
                break;

                case 11:
                    ledarrayparser(R.array.LED_Ultra_Orange, getString(R.string.LEDType) + " " + getString(R.string.LEDColor_Orange) + " (" + getString(R.string.LEDType_Ultrabright) +  ")");
                break;

                case 4:
                    ledarrayparser(R.array.LED_Classic_Yellow,getString(R.string.LEDType) + " " + getString(R.string.LEDColor_Yellow));
                break;

                case 12:
                    ledarrayparser(R.array.LED_Ultra_Yellow, getString(R.string.LEDType) + " " + getString(R.string.LEDColor_Yellow) + " (" + getString(R.string.LEDType_Ultrabright) +  ")");
                break;

                case 5:
                    ledarrayparser(R.array.LED_Classic_Green,getString(R.string.LEDType) + " " + getString(R.string.LEDColor_Green));
                break;

                case 13:
                    ledarrayparser(R.array.LED_Ultra_Green, getString(R.string.LEDType) + " " + getString(R.string.LEDColor_Green) + " (" + getString(R.string.LEDType_Ultrabright) +  ")");
                    break;

                case 6:
                    ledarrayparser(R.array.LED_Classic_Blue,getString(R.string.LEDType) + " " + getString(R.string.LEDColor_Blue));
                break;

                case 7:
                    ledarrayparser(R.array.LED_Classic_White,getString(R.string.LEDType) + " " + getString(R.string.LEDColor_White));
                break;

                case 8:
                    ledarrayparser(R.array.LED_Classic_IR,getString(R.string.LEDType) + " " + getString(R.string.LEDColor_IR));
                break;

                case 9:
                    ledarrayparser(R.array.LED_Classic_UV,getString(R.string.LEDType) + " " + getString(R.string.LEDColor_UV));
                break;
            }

        }
        if(!BackToTheCalc) {
            // Views are filled only here, after the chosen branch has set LEDVoltageValue,
            // LEDAmpereValue and CustomFieldText.
            Input_LEDVoltage.setText(LEDVoltageValue.toString());
            Input_LEDAmpere.setText(LEDAmpereValue.toString());
            CustomValues_Text.setText(CustomFieldText);
            // Redraws the rings for the cleared result, giving the reset colours set above.
            ResColorApplier(ResValueXRings);
        }
    }

    private void ledarrayparser(int whatarray,String fieldtext) {
        String LEDsel[];
        // The array's first item is the forward voltage in volts and the second the current in
        // milliamps; both must parse as doubles.
        LEDsel = getResources().getStringArray(whatarray);
        LEDVoltageValue = Double.parseDouble(LEDsel[0]);
        LEDAmpereValue = Double.parseDouble(LEDsel[1]);
        CustomFieldText = fieldtext;
        //SAVING
        SharedPrefMgr.set_led_volts(LEDVoltageValue.toString());
        SharedPrefMgr.set_led_ampere(LEDAmpereValue.toString());
        SharedPrefMgr.set_cust_text(CustomFieldText);
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        // Set item in checked state
        menuItem.setChecked(true);
        // Remember the selected item
        mNavItemId = menuItem.getItemId();

        // Close the drawer
        mDrawerLayout.closeDrawer(GravityCompat.START);

        // Delay transition so the drawer can close
        mDrawerActionHandler.postDelayed(new Runnable() {
            // Uses the item's id directly; mNavItemId is kept only for onSaveInstanceState.
            @Override
            public void run() {
                navigate(menuItem.getItemId());
            }
        }, DRAWER_CLOSE_DELAY_MS);
        // Returning true lets the navigation view show the item as selected.
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Open the navigation drawer when the home icon is selected from the toolbar.
        if (item.getItemId() == R.id.home) {
            // The toggle opens or closes the drawer and returns true when it handled the item.
            return mDrawerToggle.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // If the drawer is open, close it.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Otherwise follow the normal flow of the app.
            if(mAbout.isVisible()) {
                // Back from about or settings returns to the calculator by replacing the fragment
                // instead of leaving the activity; only from the calculator does the default back
                // action run.
                getSupportFragmentManager().beginTransaction().replace(R.id.content, mCalculator).commit();
            } else if(mSettings.isVisible()) {
                getSupportFragmentManager().beginTransaction().replace(R.id.content, mCalculator).commit();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(NAV_ITEM_ID, mNavItemId);
    }

    //The onclick for textview
    public void onTextViewClick(View view) {
        //OHMSuggested => Resistor Picture Info
        if (view == findViewById(R.id.OHMSuggested)) {
            // Tapping the suggested value toggles the resistor picture, with the tap hint always
            // in the opposite state; the choice is kept in ResShow and saved.
            RelativeLayout RL_ResPic = findViewById(R.id.ResPic_Layout);
            TextView OHMTapToShow = findViewById(R.id.OHMTapToShow);
            if((RL_ResPic.getVisibility()) == View.GONE) {
                RL_ResPic.setVisibility(View.VISIBLE);
                OHMTapToShow.setVisibility(View.GONE);
                ResShow = true;
                SharedPrefMgr.set_resshow_value(ResShow);
            } else {
                RL_ResPic.setVisibility(View.GONE);
                OHMTapToShow.setVisibility(View.VISIBLE);
                ResShow = false;
                SharedPrefMgr.set_resshow_value(ResShow);
            }
        }
    }

    //The onclick for button
    public void onButtonClick(View view) {
        //Do calculation of resistor
        if (view == findViewById(R.id.Calculate_Button))
        {
            //We retrieve some necessary inputs

            EditText Volts_InputField = findViewById(R.id.Volts_InputField);
            // The fields are checked in turn with one pattern: empty text is replaced by "0" on
            // screen only and the matching value keeps what it held before; overlong text shows an
            // error and clears ProceedWithCalc; anything else is parsed and saved. Several
            // failures can open several dialogs in one press.
            EditText Input_LEDVoltage = findViewById(R.id.Input_LEDVoltage);
            EditText Input_LEDAmpere = findViewById(R.id.Input_LEDAmpere);
            EditText LEDNumber = findViewById(R.id.LEDNumber);

            ProceedWithCalc = true;

            //Input Volts
            if(Volts_InputField.getText().toString().equals("")) {
                Volts_InputField.setText("0");
            } else
            if(Volts_InputField.getText().toString().length() > MaxInputValue) {
                ProceedWithCalc = false;
                errorexaggerated();
            } else {
                InputVoltageValue = Double.parseDouble(Volts_InputField.getText().toString());
                SharedPrefMgr.set_input_voltage(InputVoltageValue.toString());
            }

            //Input LED Number (if Series or Paralell mode)
            if(LEDNumber.getText().toString().equals("")) {
                LEDNumber.setText("0");
            } else
            if(LEDNumber.getText().toString().length() > MaxInputValue) {
                // In single mode the count is not part of the formula but must still pass
                // rescalculator's NumLeds > 0 check, so a bad count is replaced by 2 instead of
                // raising an error.
                if(LEDModeValue != 2 && LEDModeValue != 3) {
                    LEDNumberValue = 2;
                } else {
                    errorexaggerated();
                    ProceedWithCalc = false;
                }
            } else
            if(Integer.parseInt((LEDNumber.getText().toString())) <= 1) {
                if(LEDModeValue != 2 && LEDModeValue != 3) {
                    LEDNumberValue = 2;
                } else {
                    errorfewleds();
                    ProceedWithCalc = false;
                }
            } else {
                // Only a count of 2 or more from the field reaches LEDNumberValue and the
                // preferences.
                LEDNumberValue = Integer.parseInt(LEDNumber.getText().toString());
                SharedPrefMgr.set_led_num(LEDNumberValue);
            }

            //Reading custom LED Voltage and LED Ampere from user
            if(LEDCustomValues) {
                //Input LED Voltage
                if (Input_LEDVoltage.getText().toString().equals("")) {
                    Input_LEDVoltage.setText("0");
                } else
                if(Input_LEDVoltage.getText().toString().length() > MaxInputValue) {
                    errorexaggerated();
                    ProceedWithCalc = false;
                } else {
                    // Accepted custom values are copied into the working fields so rescalculator
                    // uses them; with custom mode off the preset values are left untouched.
                    LEDCustomVolts = Double.parseDouble(Input_LEDVoltage.getText().toString());
                    SharedPrefMgr.set_cust_volt(LEDCustomVolts.toString());
                    LEDVoltageValue = LEDCustomVolts;
                }

                //Input LED Ampere
                if (Input_LEDAmpere.getText().toString().equals("")) {
                    Input_LEDAmpere.setText("0");
                } else
                if(Input_LEDAmpere.getText().toString().length() > MaxInputValue) {
                    errorexaggerated();
                    ProceedWithCalc = false;
                } else {
                    LEDCustomAmpere = Double.parseDouble(Input_LEDAmpere.getText().toString());
                    SharedPrefMgr.set_cust_ampere(LEDCustomAmpere.toString());
                    LEDAmpereValue = LEDCustomAmpere;
                }
            }

            // Runs with the last accepted value of every field, including values kept from earlier
            // when a field was left empty.
            if(ProceedWithCalc) {
                rescalculator(InputVoltageValue, LEDVoltageValue, LEDAmpereValue, LEDNumberValue, LEDModeValue);
            }
        }
    }

    //The onclick for radiobutton
    public void onRadioButtonClicked(View view) {
        // Check if the RB is checked
        boolean checked = ((RadioButton) view).isChecked();

        // The mode changes only when the button reports checked, but the count row and schematic
        // are updated either way; the count row is hidden in single mode because the count is not
        // used there. The mode is saved through a gated setter.
        RelativeLayout RL_LEDNumber = findViewById(R.id.LEDNumber_Layout);
        ImageView LEDSchematic_Image = findViewById(R.id.LEDSchematic_Image);

        // Check which RB was clicked
        switch(view.getId()) {
            case R.id.Series_Check:
                if (checked) {
                    LEDModeValue = 2;
                }
                RL_LEDNumber.setVisibility(View.VISIBLE);
                LEDSchematic_Image.setImageResource(R.drawable.ic_schematic_seriesled);
                SharedPrefMgr.set_led_mode(LEDModeValue);
                break;

            case R.id.Parallel_Check:
                if (checked) {
                    LEDModeValue = 3;
                }
                RL_LEDNumber.setVisibility(View.VISIBLE);
                LEDSchematic_Image.setImageResource(R.drawable.ic_schematic_parallelledmode1);
                SharedPrefMgr.set_led_mode(LEDModeValue);
                break;

            case R.id.Single_Check:
                if (checked) {
                    LEDModeValue = 1;
                }
                RL_LEDNumber.setVisibility(View.GONE);
                LEDSchematic_Image.setImageResource(R.drawable.ic_schematic_singleled);
                SharedPrefMgr.set_led_mode(LEDModeValue);
                break;
        }
    }

    //The onclick for switch
    public void onSwitchButtonClicked(View view) {
        // Both settings are stored at once, independent of RememberValues.
        boolean switched = ((Switch) view).isChecked();

        switch(view.getId()) {
            case R.id.Settings_ColorsSwitch:
                ChangeColors = switched;
                SharedPrefMgr.set_change_colors(ChangeColors);
                break;

            case R.id.Settings_ValuesSwitch:
                // RememberValues is set before SaveAllSharedValues because each gated setter
                // checks it, so the current in-memory state is written in one go. Turning it off
                // keeps the stored values but stops updating them, and onCreate then skips loading
                // them.
                if(switched) {
                    RememberValues = true;
                    SaveAllSharedValues();
                } else {
                    RememberValues = false;
                }
                SharedPrefMgr.set_remeber_values(RememberValues);
                break;
        }
    }

    //The resistor calculator
    public void rescalculator(Double Vsource, Double LEDVoltage, Double LEDCurrent, Integer NumLeds, int LEDMode) {

        Double CalcResult = 0.0, LEDPower = 0.0;
        // Converts milliamps to amps first: 20 mA gives 0.02 A. Single mode with 12 V and a 2 V
        // LED gives (12 - 2) / 0.02 = 500 ohms and (12 - 2) * 0.02 = 0.2 W dropped in the
        // resistor.
        Double LEDCurrentCalc = LEDCurrent / 1000;

        // Every value must be positive and the count above zero; otherwise only the zero error is
        // shown and nothing is computed.
        if (Vsource.toString().length() != 0 && LEDVoltage.toString().length() != 0 && LEDCurrentCalc.toString().length() != 0 && NumLeds.toString().length() != 0 && !(Vsource <= 0) && !(LEDVoltage <= 0) && !(LEDCurrentCalc <= 0) && NumLeds > 0)
        {
            switch (LEDMode) {
                case 1: //1 LED Mode
                    CalcResult = (Vsource - LEDVoltage) / LEDCurrentCalc;
                    LEDPower = (Vsource - LEDVoltage) * LEDCurrentCalc;
                    break;

                case 2: //Series led mode => All LEDs in series
                    // Series stacks the LED voltages: two 2 V LEDs on 12 V at 20 mA give (12 - 4)
                    // / 0.02 = 400 ohms and 0.16 W.
                    CalcResult = (Vsource - (LEDVoltage * NumLeds)) / LEDCurrentCalc;
                    LEDPower = (Vsource - (LEDVoltage * NumLeds)) * LEDCurrentCalc;
                    break;

                case 3: //Parallel LED mode => Groups of LEDs in parallel mode
                    // Parallel feeds all LEDs through one resistor, so the currents add: two LEDs
                    // at 20 mA on 12 V give 10 / 0.04 = 250 ohms and 0.4 W.
                    CalcResult = (Vsource - LEDVoltage) / (NumLeds * LEDCurrentCalc);
                    LEDPower = (Vsource - LEDVoltage) * (NumLeds * LEDCurrentCalc);
                    break;

                default:
                    // Mode codes outside 1 to 3 raise the zero error, and both results are set to
                    // 1.0.
                    CalcResult = 1.0;
                    LEDPower = 1.0;
                    errorzero();
                    break;
            }

            // A result under 1 ohm is rejected with the resistance error; this includes negative
            // results when the LEDs need more voltage than the source, such as three 5 V LEDs in
            // series on 12 V.
            if(CalcResult < 1) {
                errorneg();
            } else {
                TextView OHMOutput2 = findViewById(R.id.OHMOutput);
                TextView OHMSuggested2 = findViewById(R.id.OHMSuggested);

                String ohmsugwatt = "";
                DecimalFormat df = new DecimalFormat("#.###");
                df.setDecimalSeparatorAlwaysShown(false);

                // Power below 1 W maps to a common rating at or above it: 0.2 W gives 1/4, 0.4 W
                // gives 1/2 and 0.8 W gives 1. From 1 W up, CustomRound goes to the next half
                // watt, so 1.2 W shows as 1.5.
                if(LEDPower < 1) {
                    if(LEDPower <= 0.5) {
                        if(LEDPower <= 0.25) {
                            ohmsugwatt = "1/4";
                        } else {
                            ohmsugwatt = "1/2";
                        }
                    } else {
                        ohmsugwatt = "1";
                    }
                } else {
                    Double customroundwatts = CustomRound(LEDPower);
                    ohmsugwatt = df.format(customroundwatts);
                }

                //Display the answers to the two TextViews
                OhmOutText = ResCalcNew(CalcResult,1);
                // ResCalcNew with Info 2 also sets ResValueXRings to the suggested value in ohms,
                // 560 for the 500 ohm example.
                OhmSuggText = getString(R.string.OHM_Suggested_Output) + " " + ResCalcNew(CalcResult,2) + " (" + ohmsugwatt + getString(R.string.Watts) +  ")";

                OHMOutput2.setText(OhmOutText);
                OHMSuggested2.setText(OhmSuggText);

                //SAVING
                SharedPrefMgr.set_ohmout_text(OhmOutText);
                SharedPrefMgr.set_ohmsugg_text(OhmSuggText);

                // Relies on ResValueXRings set inside ResCalcNew(CalcResult, 2) just above, so
                // this call has to stay after OhmSuggText is built.
                ResColorApplier(ResValueXRings);
            }
        } else {
            errorzero();
        }
    }

    public int ResNumToColor(int Number) {
        // Standard resistor colour code: 0 to 9 are the digit colours, 10 gold and 11 silver; any
        // other number gives black. Returns a resolved colour int ready for setColorFilter.
        int ResultColor = getResources().getColor(R.color.RES_Color_Black);
        switch(Number) {
            case 0:
                ResultColor = getResources().getColor(R.color.RES_Color_Black);
                break;
            case 1:
                ResultColor = getResources().getColor(R.color.RES_Color_Brown);
                break;
            case 2:
                ResultColor = getResources().getColor(R.color.RES_Color_Red);
                break;
            case 3:
                ResultColor = getResources().getColor(R.color.RES_Color_Orange);
                break;
            case 4:
                ResultColor = getResources().getColor(R.color.RES_Color_Yellow);
                break;
            case 5:
                ResultColor = getResources().getColor(R.color.RES_Color_Green);
                break;
            case 6:
                ResultColor = getResources().getColor(R.color.RES_Color_Blue);
                break;
            case 7:
                ResultColor = getResources().getColor(R.color.RES_Color_Violet);
                break;
            case 8:
                ResultColor = getResources().getColor(R.color.RES_Color_Grey);
                break;
            case 9:
                ResultColor = getResources().getColor(R.color.RES_Color_White);
                break;
            case 10:
                ResultColor = getResources().getColor(R.color.RES_Color_Gold);
                break;
            case 11:
                ResultColor = getResources().getColor(R.color.RES_Color_Silver);
                break;
            default:
                break;
        }
        return ResultColor;
    }

    /**
     * Sets the four ring colours from a resistance and shows them on the resistor picture. The
     * fourth ring is always gold. The digits are read from String.valueOf of the value (rounded to
     * whole ohms from 10 up, as 8.2 * 100 is just under 820), so the input is expected to be 0
     * or a two-significant-digit value such as the one ResCalcNew stores. The colours are also
     * saved when remembering is on.
     */
    public void ResColorApplier(double ResistorValue) {
        Res4bRing4 = ResNumToColor(10); //Tolerance value
        //Calculate our color for resistors rings

        if(ResistorValue < 10) { //If resistor values is a single digit
            //Split resistance with a dot end keep digit
            String[] ResStr = String.valueOf(ResistorValue).split("\\.");
            // Below 10 ohms a decimal value such as 4.7 gives digits 4 and 7 with a gold
            // multiplier (times 0.1); a whole value such as 5.0 gives black, 5 and a black
            // multiplier, that is 05 times 1.
            int ResDigit1 = Integer.parseInt(ResStr[0]);
            if(!((ResistorValue % 1) == 0)) { //If value if a decimal number
                int ResDigit2 = Integer.parseInt(ResStr[1]);
                Res4bRing1 = ResNumToColor(ResDigit1); //Value
                Res4bRing2 = ResNumToColor(ResDigit2); //Value
                Res4bRing3 = ResNumToColor(10); //Multiplier
            } else { //If value is a single number
                int ResExp = 0;
                Res4bRing1 = ResNumToColor(0);
                Res4bRing2 = ResNumToColor(ResDigit1);
                Res4bRing3 = ResNumToColor(ResExp);
            }
        } else { //If value has more than 9 ohms
            // Rounded to whole ohms, then the first two digits are the value rings and the
            // multiplier is the digit count minus two: 560 gives 5, 6 and multiplier 1 (brown),
            // i.e. 56 times 10; 4700 gives 4, 7 and multiplier 2 (red).
            String ResStr = String.valueOf(Math.round(ResistorValue));
            int ResDigit1 = Integer.parseInt(String.valueOf(ResStr.charAt(0)));
            int ResDigit2 = Integer.parseInt(String.valueOf(ResStr.charAt(1)));
            if(ResistorValue >= 100000000) {
                Res4bRing1 = ResNumToColor(ResDigit1); //Value
                Res4bRing2 = ResNumToColor(ResDigit2); //Value
                Res4bRing3 = ResNumToColor(7); //Multiplier
            } else
            if(ResistorValue >= 10000000) {
                Res4bRing1 = ResNumToColor(ResDigit1); //Value
                Res4bRing2 = ResNumToColor(ResDigit2); //Value
                Res4bRing3 = ResNumToColor(6); //Multiplier
            } else
            if(ResistorValue >= 1000000) {
                Res4bRing1 = ResNumToColor(ResDigit1); //Value
                Res4bRing2 = ResNumToColor(ResDigit2); //Value
                Res4bRing3 = ResNumToColor(5); //Multiplier
            } else
            if(ResistorValue >= 100000) {
                Res4bRing1 = ResNumToColor(ResDigit1); //Value
                Res4bRing2 = ResNumToColor(ResDigit2); //Value
                Res4bRing3 = ResNumToColor(4); //Multiplier
            } else
            if(ResistorValue >= 10000) {
                Res4bRing1 = ResNumToColor(ResDigit1); //Value
                Res4bRing2 = ResNumToColor(ResDigit2); //Value
                Res4bRing3 = ResNumToColor(3); //Multiplier
            } else
            if(ResistorValue >= 1000) {
                Res4bRing1 = ResNumToColor(ResDigit1); //Value
                Res4bRing2 = ResNumToColor(ResDigit2); //Value
                Res4bRing3 = ResNumToColor(2); //Multiplier
            } else
            if(ResistorValue >= 100) {
                Res4bRing1 = ResNumToColor(ResDigit1); //Value
                Res4bRing2 = ResNumToColor(ResDigit2); //Value
                Res4bRing3 = ResNumToColor(1); //Multiplier
            } else
            if(ResistorValue >= 10) {
                Res4bRing1 = ResNumToColor(ResDigit1); //Value
                Res4bRing2 = ResNumToColor(ResDigit2); //Value
                Res4bRing3 = ResNumToColor(0); //Multiplier
            }

        }

        //Finally we can apply colors
        //Retrieve image views
        ImageView Resistor4bRing1 = findViewById(R.id.Resistor4b_Ring1);
        // The ring images are tinted with the colour ints computed above.
        ImageView Resistor4bRing2 = findViewById(R.id.Resistor4b_Ring2);
        ImageView Resistor4bRing3 = findViewById(R.id.Resistor4b_Ring3);
        ImageView Resistor4bRing4 = findViewById(R.id.Resistor4b_Ring4);
        //Applying las colors
        Resistor4bRing1.setColorFilter(Res4bRing1);
        Resistor4bRing2.setColorFilter(Res4bRing2);
        Resistor4bRing3.setColorFilter(Res4bRing3);
        Resistor4bRing4.setColorFilter(Res4bRing4);

        //SAVING
        SharedPrefMgr.set_res4bring1color_value(Res4bRing1);
        // Stored only while remembering is on, as colour ints.
        SharedPrefMgr.set_res4bring2color_value(Res4bRing2);
        SharedPrefMgr.set_res4bring3color_value(Res4bRing3);
        SharedPrefMgr.set_res4bring4color_value(Res4bRing4);
    }

    public String ResCalcNew(Double Resistance, int Info) {
        // Info 1 formats the raw resistance in ohms, kilo-ohms or mega-ohms with up to two
        // decimals. Info 2 picks a value from the E12 series and also sets ResValueXRings. Any
        // other Info returns an empty string.
        String suggetorprim = "";
        DecimalFormat df = new DecimalFormat("#.##");
        df.setDecimalSeparatorAlwaysShown(false);

        Double ResPrim = Resistance;
        Double ResSugg = 1.0;
        double ResFactor = 1.0;
        double ResFactorCalc = 1.0;

        switch(Info) {
            case 1: //Primitive calculation
                // Example: 1234 ohms is at least 1000, so it is divided by 1000 and shown as 1.23
                // followed by the kilo-ohm string; the unit text is built first and the number
                // prepended.
                if (ResPrim >= 1000000) { //MOhms
                    ResFactor = 1000000.0;
                    ResFactorCalc = ResFactor;
                    suggetorprim = suggetorprim + getString(R.string.MOhm);
                } else
                if (ResPrim >= 1000) { //Kohms
                    ResFactor = 1000.0;
                    ResFactorCalc = ResFactor;
                    suggetorprim = suggetorprim + getString(R.string.KOhm);
                } else { //Ohms
                    ResFactor = 1.0;
                    ResFactorCalc = ResFactor;
                    suggetorprim = suggetorprim + getString(R.string.Ohm);
                }

                //Formatting
                Double ResPrim_temp = ResPrim / ResFactorCalc;
                suggetorprim = df.format(ResPrim_temp) + suggetorprim;
                return suggetorprim;
            case 2:
                //Suggested standard value calculation
                Double ResSupp = Resistance;
                // Divides by ten while the mantissa is above 8.2, counting the factor: 500 becomes
                // 50 and then 5.0 with a factor of 100. A result above 8.2 ends between 0.82 and
                // 8.2.
                while (ResSupp > 8.2) {
                    ResFactor = ResFactor * 10;
                    ResSupp = ResSupp / 10;
                }
                ResFactorCalc = ResFactor;
                // The mantissa is raised to the smallest E12 step strictly above it, so an exact
                // 1.2 gives 1.5, but 8.2 itself stays 8.2. A mantissa below 1, such as 0.85 from
                // 8.5 ohms, gives 1.0, so 8.5 ohms suggests 10. Example: 5.0 is below 5.6, so 500
                // ohms suggests 560.
                if (ResSupp < 1) {
                    ResSugg = 1.0;
                } else
                if (ResSupp < 1.2) { //1K2
                    ResSugg = 1.2;
                } else
                if (ResSupp < 1.5) { //1K5
                    ResSugg = 1.5;
                } else
                if (ResSupp < 1.8) { //1K8
                    ResSugg = 1.8;
                } else
                if (ResSupp < 2.2) { //2K2
                    ResSugg = 2.2;
                } else
                if (ResSupp < 2.7) { //2K7
                    ResSugg = 2.7;
                } else
                if (ResSupp < 3.3) { //3K3
                    ResSugg = 3.3;
                } else
                if (ResSupp < 3.9) { //3K9
                    ResSugg = 3.9;
                } else
                if (ResSupp < 4.7) { //4K7
                    ResSugg = 4.7;
                } else
                if (ResSupp < 5.6) { //5K6
                    ResSugg = 5.6;
                } else
                if (ResSupp < 6.8) { //6K8
                    ResSugg = 6.8;
                } else { //8K2
                    ResSugg = 8.2;
                }

                // The unit follows the power of ten: a factor of 1000 or more shows kilo-ohms with
                // the factor divided down, so 4000 ohms (mantissa 4.0, factor 1000) shows as 4.7
                // with the kilo-ohm string.
                if (ResFactor >= 1000000) { //MOhms
                    ResFactor = ResFactor / 1000000;
                    suggetorprim = suggetorprim + getString(R.string.MOhm);
                } else
                if (ResFactor >= 1000) { //Kohms
                    ResFactor = ResFactor / 1000;
                    suggetorprim = suggetorprim + getString(R.string.KOhm);
                } else { //Ohms
                    suggetorprim = suggetorprim + getString(R.string.Ohm);
                }
                // Uses the undivided factor so the rings get the value in ohms, 4700 in that
                // example; ResSugg is then rescaled only for display.
                ResValueXRings = ResSugg * ResFactorCalc;

                //Formatting
                ResSugg = ResSugg * ResFactor;

                suggetorprim = df.format(ResSugg) + suggetorprim;
                return suggetorprim;
        }
    return suggetorprim;
    }

    public void errorzero() {
        // Used when a value is zero or negative, or the mode is unknown. Like each error helper
        // here, it puts the common error message in the result text, its own hint in the
        // suggestion text, and shows an alert with no buttons.
        final TextView OHMOutput = findViewById(R.id.OHMOutput);
        final TextView OHMSuggested = findViewById(R.id.OHMSuggested);
        //Display error and change both TextViews
        OHMOutput.setText(getString(R.string.ErrorMsg));
        OHMSuggested.setText(getString(R.string.ErrorLeung));
        AlertDialog errordialog = new AlertDialog.Builder(this).create();
        errordialog.setTitle(getString(R.string.ErrorZeroTitle));
        errordialog.setMessage(getString(R.string.ErrorZeroMsg));
        errordialog.show();
    }

    public void errorneg() {
        // Used for results below 1 ohm, including negative ones.
        final TextView OHMOutput = findViewById(R.id.OHMOutput);
        final TextView OHMSuggested = findViewById(R.id.OHMSuggested);
        //Display error and change both TextViews
        OHMOutput.setText(getString(R.string.ErrorMsg));
        OHMSuggested.setText(getString(R.string.ErrorBorg));

        AlertDialog errorbigresdialog = new AlertDialog.Builder(this).create();
        errorbigresdialog.setTitle(getString(R.string.ErrorResistanceTitle));
        errorbigresdialog.setMessage(getString(R.string.ErrorResistanceMsg));
        errorbigresdialog.show();
    }

    public void errorexaggerated() {
        // Used when a field has more than MaxInputValue characters.
        final TextView OHMOutput = findViewById(R.id.OHMOutput);
        final TextView OHMSuggested = findViewById(R.id.OHMSuggested);
        //Display error and change both TextViews
        OHMOutput.setText(getString(R.string.ErrorMsg));
        OHMSuggested.setText(getString(R.string.ErrorGiggawatt));
        AlertDialog errorexaggeratedwatts = new AlertDialog.Builder(this).create();
        errorexaggeratedwatts.setTitle(getString(R.string.ErrorWattsTitle));
        errorexaggeratedwatts.setMessage(getString(R.string.ErrorExaggerated));
        errorexaggeratedwatts.show();
    }

    public void errorfewleds() {
        // Used when series or parallel mode gets fewer than two LEDs.
        final TextView OHMOutput = findViewById(R.id.OHMOutput);
        final TextView OHMSuggested = findViewById(R.id.OHMSuggested);
        //Display error and change both TextViews
        OHMOutput.setText(getString(R.string.ErrorMsg));
        OHMSuggested.setText(getString(R.string.ErrorLittleFew));
        AlertDialog errorfewleds = new AlertDialog.Builder(this).create();
        errorfewleds.setTitle(getString(R.string.ErrorFewTitle));
        errorfewleds.setMessage(getString(R.string.ErrorFewMsg));
        errorfewleds.show();
    }

    //Round watts up to the next half unit
    public double CustomRound(double wattsval) {
        // Works on the fractional part: 1.2 has 0.2, below 0.5, so it becomes 1.5, and 1.7 becomes
        // 2.0. A whole number still moves up half a unit, so 2.0 becomes 2.5. rescalculator calls
        // it only for powers of at least 1 W.
        double watttemp = wattsval % 1;
        if(watttemp < 0.5) {
            wattsval = wattsval + (0.5 - watttemp);
        } else {
            wattsval = wattsval + (1 - watttemp);
        }
        return wattsval;
    }
}
