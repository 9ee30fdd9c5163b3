package com.zennetec.cabrillo;

public final class R {
  private R() {}

  public static final class color {
    public static int cabrillo_brand_color = 2131099762;

    public static int cabrillo_button_text_color = 2131099763;

    public static int cabrillo_gable_green = 2131099764;

    public static int cabrillo_primary_color = 2131099765;

    public static int cabrillo_theme_navigation_accent_color = 2131099766;

    public static int cabrillo_tropical_rain = 2131099767;

    private color() {}
  }

  public static final class dimen {
    public static int cabrillo_default_corner_radius = 2131165329;

    public static int cabrillo_margin_2x = 2131165330;

    public static int cabrillo_margin_6x = 2131165331;

    public static int cabrillo_text_size_13_small_plus = 2131165332;

    public static int cabrillo_text_size_14_default = 2131165333;

    private dimen() {}
  }

  public static final class drawable {
    public static int cabrillo_button_top_shadow = 2131230907;

    public static int cabrillo_ic_action_button_overflow = 2131230908;

    public static int cabrillo_ic_back_white = 2131230909;

    public static int cabrillo_ic_cabrillo_cart = 2131230910;

    public static int cabrillo_icon_badge = 2131230911;

    private drawable() {}
  }

  public static final class font {
    public static int roboto_medium = 2131296272;

    private font() {}
  }

  public static final class MenuBadgeId {
    public static int menu_badge = 2131363193;

    public static int menu_badge_icon = 2131363194;

    private MenuBadgeId() {}
  }

  public static final class layout {
    public static int cabrillo_cart_badge = 2131558481;

    public static int cabrillo_web_button = 2131558483;

    private layout() {}
  }

  public static final class plurals {
    public static int cabrillo_item_count = 2131886086;

    private plurals() {}
  }

  public static final class string {
    public static int cabrillo_back_button_content_description = 2132017435;

    public static int cabrillo_button = 2132017436;

    public static int cabrillo_clear = 2132017437;

    public static int cabrillo_heading = 2132017438;

    public static int cabrillo_icon_add_accessibility = 2132017439;

    public static int cabrillo_icon_back_accessibility = 2132017440;

    public static int cabrillo_icon_cart_accessibility = 2132017441;

    public static int cabrillo_icon_close_accessibility = 2132017442;

    public static int cabrillo_icon_default_accessibility = 2132017443;

    public static int cabrillo_icon_edit_accessibility = 2132017444;

    public static int cabrillo_icon_filter_accessibility = 2132017445;

    public static int cabrillo_icon_menu_accessibility = 2132017446;

    public static int cabrillo_icon_search_accessibility = 2132017447;

    private string() {}
  }

  public static final class style {
    public static int cabrillo_material_footer_button = 2132083994;

    private style() {}
  }
}
