package com.zennetec.analytics.internal.utils;

/**
 * Kinds of views that the touch detection tells apart. Each kind is known by the class names of
 * the views of that kind (matched against the view's class and superclasses); an application can
 * also mark a view as being of a kind by setting the kind's tag (its name, in any case) on it.
 */
public enum ViewTags {
    IMAGE("android.widget.ImageView"),
    MENU_ITEM("androidx.appcompat.view.menu.ActionMenuItemView", "androidx.appcompat.view.menu.ListMenuItemView",
            "com.android.internal.view.menu.ActionMenuItemView", "com.android.internal.view.menu.ListMenuItemView"),
    ICON_GROUP("com.google.android.material.bottomnavigation.BottomNavigationItemView",
            "com.google.android.material.navigation.NavigationBarItemView",
            "com.google.android.material.tabs.TabLayout$TabView"),
    IMAGE_HOLDER("androidx.appcompat.widget.ActionMenuView", "androidx.appcompat.widget.Toolbar",
            "android.widget.Toolbar"),
    LABELED("android.widget.TextView"),
    INPUT_WITH_IMAGE("com.google.android.material.textfield.TextInputLayout", "android.widget.SearchView",
            "androidx.appcompat.widget.SearchView"),
    INTERACTIVE("com.google.android.material.chip.Chip", "com.google.android.material.slider.Slider",
            "android.widget.AdapterView"),
    CONTAINER("androidx.viewpager.widget.ViewPager", "androidx.viewpager2.widget.ViewPager2",
            "android.widget.HorizontalScrollView", "android.widget.ScrollView", "androidx.core.widget.NestedScrollView");

    final String[] classNames;

    ViewTags(String... classNames) {
        this.classNames = classNames;
    }

    /** The tag an application sets on a view to mark it as being of this kind. */
    public String tagName() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
