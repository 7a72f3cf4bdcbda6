/*
 * Holds the fixed strings sent to Google Analytics, grouped into nested classes that line up with
 * the arguments of AnalyticsUtil. Categories, Actions and Labels match the category, action and
 * label of sendEvent, and ScreensName matches sendScreen. None of the classes has state or
 * methods. The string values, not the constant names, are what appear in reports, and each value
 * is distinct within its group.
 */
package com.selteno.keyboard.theme.fairyland.util;

public class AnalyticsConstants {

    /**
     * Event actions.
     */
    public static class Actions {
        /**
         * All members here are compile-time String constants, so callers inline their values at
         * compile time and must be rebuilt after a value changes.
         */
        public static final String CLICK = "Click";
        public static final String OPEN = "Open";
        public static final String SHOW = "Show";
        public static final String LOAD = "Load";
    }

    /**
     * Event labels, mostly names of screens, dialogs and notifications.
     */
    public static class Labels {
        public static final String HOME_SCREEN = "Home_Screen";
        /**
         * Several labels share their strings with ScreensName: FONTS_SCREEN, SOUNDS_SCREEN and
         * BACKGROUND_SCREEN equal the ScreensName values, and WALLPAPER_PREVIEW equals
         * WALLPAPER_PREVIEW_SCREEN. An event label and a screen name can therefore be matched by
         * string.
         */
        public static final String FONTS_SCREEN = "Fonts_Screen";
        public static final String SOUNDS_SCREEN = "Sounds_Screen";
        public static final String BACKGROUND_SCREEN = "Background_Screen";
        public static final String NEWSLETTER_ACTIVITY = "Newsletter_Activity";
        public static final String ACTIVATE_THEME_DIALOG = "Activate_Theme_Dialog";
        public static final String ACTIVATE_THEME_NOTIFICATION = "Activate_Theme_Notification";
        public static final String RATE_US_NOTIFICATION = "Rate_Us_Notification";
        public static final String REQUIRED_APP_NOTIFICATION = "Required_App_Notification";
        /**
         * Pairs with the two CLICK_ZOMBIE_INSTALLED_APP categories further down.
         */
        public static final String ZOMBIE_INSTALLED_APP = "Zombie_Installed_App";
        public static final String LOADER_SCREEN = "Loader_Screen";
        public static final String WIDGETS_SCREEN = "Widgets_Screen";
        /**
         * The value is Wallpapers_Screen, not the Wallpaper_List_Screen of
         * ScreensName.WALLPAPER_LIST_SCREEN, and since reports see only the string the two never
         * group together.
         */
        public static final String WALLPAPERS_LIST = "Wallpapers_Screen";
        public static final String WALLPAPER_PREVIEW = "Wallpaper_Preview";
        /**
         * These three labels have matching click categories further down, such as
         * CLICK_CANCEL_THEME_ACTIVATED_SCREEN.
         */
        public static final String SET_ACTIVE_SCREEN = "Set_Active_Screen";
        public static final String THEME_ACTIVATED_SCREEN = "Theme_Activated_Screen";
        public static final String THEME_NOT_ACTIVATED_SCREEN = "Theme_Not_Activated_Screen";
    }

    /**
     * Event categories.
     */
    public static class Categories {
        /**
         * Category values are capitalised words joined by underscores and mostly end in the
         * screen, dialog or notification they belong to. Renaming a value splits reports, because
         * events already recorded under the old string stay under it.
         */
        public static final String CAROUSEL_FIRST_NATIVE_AD = "Carousel_First_Native_Ad";
        public static final String CAROUSEL_SECOND_NATIVE_AD = "Carousel_Second_Native_Ad";
        public static final String WALLPAPERS_LIST_NATIVE_AD = "Wallpapers_List_Native_Ad";
        public static final String AWESOME_WALLPAPERS_ICON = "Awesome_Wallpapers_Icon";
        public static final String LOAD_TIME_NATIVE_AD = "Load_Time_Native_Ad";
        /**
         * This Newsletter_Screen group covers each form field, both buttons and the time spent.
         * TIME_SPENT_IN_NEWSLETTER_SCREEN fits sendTimeEvent, which takes a category and a
         * duration.
         */
        public static final String SELECT_GENDER_NEWSLETTER_SCREEN = "Select_Gender_Newsletter_Screen";
        public static final String SELECT_EMAIL_NEWSLETTER_SCREEN = "Select_Email_Newsletter_Screen";
        public static final String SELECT_BIRTHDAY_NEWSLETTER_SCREEN = "Select_Birthday_Newsletter_Screen";
        public static final String SELECT_OCCUPATION_NEWSLETTER_SCREEN = "Select_Occupation_Newsletter_Screen";
        /**
         * The value writes JobTitle as one word while the constant splits it, so search reports by
         * the value.
         */
        public static final String SELECT_JOB_TITLE_NEWSLETTER_SCREEN = "Select_JobTitle_Newsletter_Screen";
        public static final String SELECT_INCOME_NEWSLETTER_SCREEN = "Select_Income_Newsletter_Screen";
        public static final String FILL_NAME_BOX_NEWSLETTER_SCREEN = "Fill_Name_Box_Newsletter_Screen";
        public static final String CHECK_MARK_POLICY_NEWSLETTER_SCREEN = "CheckMark_Policy_Newsletter_Screen";
        public static final String CLICK_POLICY_LINK_NEWSLETTER_SCREEN = "Click_Policy_Link_Newsletter_Screen";
        public static final String AGREE_AND_SUBSCRIBE_BUTTON_NEWSLETTER_SCREEN = "AgreeAndSubscribe_Button_Newsletter_Screen";
        public static final String DISAGREE_BUTTON_NEWSLETTER_SCREEN = "Disagree_Button_Newsletter_Screen";
        public static final String TIME_SPENT_IN_NEWSLETTER_SCREEN = "TimeSpentIn_Newsletter_Screen";
        public static final String CLICK_SELECT_FONT_BUTTON = "Click_Select_Font_Button";
        public static final String CLICK_SELECT_SOUND_BUTTON = "Click_Select_Sound_Button";
        public static final String CLICK_SELECT_BACKGROUND_BUTTON = "Click_Select_Background_Button";
        public static final String CLICK_BACK_BUTTON_LOADER_SCREEN = "Click_Back_Button_Loader_Screen";
        /**
         * Show and click categories come in pairs for each step, so a step's completion rate is
         * its click count over its show count; for example, 100 shows and 60 clicks of step one
         * give 60 percent.
         */
        public static final String SHOW_STEP_ONE_ACTIVATE_DIALOG = "Show_Step_One_Activate_Dialog";
        public static final String CLICK_STEP_ONE_ACTIVATE_DIALOG = "Click_Step_One_Activate_Dialog";
        public static final String SHOW_STEP_TWO_ACTIVATE_DIALOG = "Show_Step_Two_Activate_Dialog";
        public static final String CLICK_STEP_TWO_ACTIVATE_DIALOG = "Click_Step_Two_Activate_Dialog";
        public static final String SHOW_STEP_THREE_ACTIVATE_DIALOG = "Show_Step_Three_Activate_Dialog";
        public static final String CLICK_STEP_THREE_ACTIVATE_DIALOG = "Click_Step_Three_Activate_Dialog";
        public static final String SHOW_ACTIVATE_THEME_NOTIFICATION = "Show_Activate_Theme_Notification";
        public static final String CLICK_ACTIVATE_THEME_NOTIFICATION = "Click_Activate_Theme_Notification";
        public static final String CLICK_RATE_US_NOTIFICATION = "Click_Rate_Us_Notification";
        public static final String SHOW_RATE_US_NOTIFICATION = "Show_Rate_Us_Notification";
        /**
         * Unlike its neighbours this value switches to lower case after the first word:
         * App_is_activated.
         */
        public static final String APPLICATION_IS_ACTIVATED = "App_is_activated";
        public static final String SHOW_REQUIRED_APP_NOTIFICATION = "Show_Required_App_Notification";
        public static final String CLICK_REQUIRED_APP_NOTIFICATION = "Click_Required_App_Notification";
        public static final String CLICK_ZOMBIE_INSTALLED_APP_GO = "Click_Zombie_Installed_App_Go";
        public static final String CLICK_ZOMBIE_INSTALLED_APP_TIMMY = "Click_Zombie_Installed_App_Timmy";
        /**
         * ApplyTheme_Screen button categories; the value for
         * CLICK_MORE_THEMES_BUTTON_APPLY_THEME_SCREEN reads MoreTheme in the singular.
         */
        public static final String CLICK_DYNAMIC_BUTTON_APPLY_THEME_SCREEN = "Click_Dynamic_Button_ApplyTheme_Screen";
        public static final String CLICK_RATE_US_BUTTON_APPLY_THEME_SCREEN = "Click_RateUs_Button_ApplyTheme_Screen";
        public static final String CLICK_MORE_THEMES_BUTTON_APPLY_THEME_SCREEN = "Click_MoreTheme_Button_ApplyTheme_Screen";
        public static final String CLICK_WALLPAPERS_BUTTON_APPLY_THEME_SCREEN = "Click_Wallpapers_Button_ApplyTheme_Screen";
        public static final String CLICK_SET_ACTIVE_THEME_BUTTON_APPLY_THEME_SCREEN = "Click_SetActive_Theme_Button_ApplyTheme_Screen";
        public static final String CLICK_CANCEL_THEME_NOT_ACTIVATED_SCREEN_POPUP = "Click_Cancel_Theme_Not_Activated_Screen_Popup";
        /**
         * The constant says ACTIVATE and POP_UP, but the value is
         * Click_Yes_Theme_Not_Activated_Screen_Popup, in the same form as the cancel entry above
         * it.
         */
        public static final String CLICK_YES_THEME_NOT_ACTIVATE_SCREEN_POP_UP = "Click_Yes_Theme_Not_Activated_Screen_Popup";
        public static final String CLICK_YES_FOR_NEWSLETTER_THEME_ACTIVATED_SCREEN = "Click_YesForNewsletter_Theme_Activated_Screen";
        public static final String CLICK_CANCEL_THEME_ACTIVATED_SCREEN = "Click_Cancel_Theme_Activated_Screen";
        public static final String WALLPAPERS_WIDGET_CREATE = "Wallpapers_Widget_Create";
        public static final String WALLPAPERS_WIDGET_DELETE = "Wallpapers_Widget_Delete";
        /**
         * The value is Show_Dialog_Widget_Tutorial, which contains a Dialog that the constant name
         * leaves out.
         */
        public static final String SHOW_WIDGET_TUTORIAL = "Show_Dialog_Widget_Tutorial";
        public static final String CLICK_OPEN_FAB_WALLPAPER_PREVIEW = "Click_Open_Fab_Wallpaper_Preview";
        public static final String CLICK_CLOSE_FAB_WALLPAPER_PREVIEW = "Click_Close_Fab_Wallpaper_Preview";
        public static final String SET_WALLPAPER_BUTTON_PREVIEW_WALLPAPER = "Set_Wallpaper_Button_Preview_Wallpaper";
        public static final String SAVE_TO_DEVICE_BUTTON_PREVIEW_WALLPAPER = "Save_To_Device_Button_Preview_Wallpaper";
        public static final String CLICK_GIFT = "Click_Gift";
    }

    /**
     * Screen names for sendScreen; most screens have a second value ending in _Afk, and only
     * NEWSLETTER_SCREEN and the two stickers screens lack one.
     */
    public static class ScreensName {

        public static final String WELCOME_SCREEN = "Welcome_Screen";
        public static final String WELCOME_SCREEN_AFK = "Welcome_Screen_Afk";

        public static final String NEWSLETTER_SCREEN = "Newsletter_Screen";

        public static final String WALLPAPER_LIST_SCREEN = "Wallpaper_List_Screen";
        public static final String WALLPAPER_LIST_SCREEN_AFK = "Wallpaper_List_Screen_Afk";

        /**
         * Wallpaper_Preview has no _Screen suffix, unlike the other names here, and equals
         * Labels.WALLPAPER_PREVIEW.
         */
        public static final String WALLPAPER_PREVIEW_SCREEN = "Wallpaper_Preview";
        public static final String WALLPAPER_PREVIEW_SCREEN_AFK = "Wallpaper_Preview_Afk";

        public static final String TOP_THEMES_PREVIEW_SCREEN = "Top_Themes_Preview_Screen";
        public static final String TOP_THEMES_PREVIEW_SCREEN_AFK = "Top_Themes_Preview_Screen_Afk";

        public static final String TOP_THEMES_LIST_SCREEN = "Top_Themes_List_Screen";
        public static final String TOP_THEMES_LIST_SCREEN_AFK = "Top_Themes_List_Screen_Afk";

        public static final String FONTS_SCREEN = "Fonts_Screen";
        public static final String FONTS_SCREEN_AFK = "Fonts_Screen_Afk";

        public static final String BACKGROUNDS_SCREEN = "Background_Screen";
        public static final String BACKGROUNDS_SCREEN_AFK = "Background_Screen_Afk";

        public static final String SOUNDS_SCREEN = "Sounds_Screen";
        public static final String SOUNDS_SCREEN_AFK = "Sounds_Screen_Afk";

        public static final String APPLY_THEME_SCREEN = "ApplyTheme_Screen";
        public static final String APPLY_THEME_SCREEN_AFK = "ApplyTheme_Screen_Afk";

        /**
         * These values end in Screen although the constants say FRAGMENT_SCREEN.
         */
        public static final String STICKERS_LIST_FRAGMENT_SCREEN = "Stickers_List_Screen";
        public static final String STICKERS_DETAIL_FRAGMENT_SCREEN = "Stickers_Detail_Screen";
    }
}
