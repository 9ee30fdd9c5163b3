/*
 * Fills a menu item's action view with an icon and an optional count badge, and wires up its
 * clicks. show and showWithCallback turn the int count into badge text, with Integer.MIN_VALUE
 * meaning no badge. Both then call bindActionView, which picks or installs the action view, styles
 * and sets the badge, hooks tap and long-press to the activity, and makes the item visible.
 */
package app.menu;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class MenuActionView
{
  public static void show(final Activity activity, MenuItem menuItem, Drawable defaultIcon, jb.b model, int count)
  {
    showWithCallback(activity, menuItem, defaultIcon, model, count, null);
  }

  public static void showWithCallback(final Activity activity, final MenuItem menuItem, final Drawable defaultIcon, final jb.b model, int count, final MenuActionCallback callback)
  {
    // Integer.MIN_VALUE means that no count is shown
    if (count == Integer.MIN_VALUE)
    {
      bindActionView(activity, menuItem, defaultIcon, model, null, callback);
    }
    else
    {
      // Every other count is shown as text, including zero and negatives, so 0 displays "0"
      // instead of hiding the badge.
      String countStr = String.valueOf(count);
      bindActionView(activity, menuItem, defaultIcon, model, countStr, callback);
    }
  }

  public static void bindActionView(final Activity activity, final MenuItem menuItem, Drawable defaultIcon, jb.b menuActionModel, String messageCount, final MenuActionCallback callback)
  {
    if (menuItem == null)
    {
      return;
    }

    FrameLayout menuActionView;

    if (menuActionModel == null)
    {
      // With no model, the item's existing action view is reused; it must already be a FrameLayout
      // or the cast throws ClassCastException.
      menuActionView = (FrameLayout)menuItem.getActionView();
    }
    else
    {
      menuActionView = (FrameLayout)(menuItem.setActionView(menuActionModel.d()).getActionView());
    }

    TextView badge = (TextView)menuActionView.findViewById(BadgeIds.badgeText);
    ImageView icon = (ImageView)menuActionView.findViewById(BadgeIds.badgeImage);

    // If the image view or the default icon is missing, the current image stays as it is.
    if (icon != null && defaultIcon != null)
    {
      icon.setImageDrawable(defaultIcon);
    }

    if (activity != null)
    {
      menuActionView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          // Sends taps through the activity's normal menu-selection path, with feature id 0.
          activity.onMenuItemSelected(0, menuItem);
        }
      });

      // A long press shows the item's title near the top of the screen
      menuActionView.setOnLongClickListener(new View.OnLongClickListener()
      {
        @Override
        public boolean onLongClick(View v)
        {
          Display display = activity.getWindowManager().getDefaultDisplay();
          Point size = new Point();
          display.getSize(size);
          int screenWidth = size.x;
          CharSequence toastMsg = menuItem.getTitle();
          Toast t = Toast.makeText(activity, toastMsg, Toast.LENGTH_SHORT);
          // The horizontal offset is a fifth of the screen width, so a 1080-pixel-wide display
          // gives 216.
          t.setGravity(48, screenWidth / 5, jb.c.a(activity, 48.0F));
          t.show();
          return true;
        }
      });
    }

    if (menuActionModel != null)
    {
      jb.a_2 styleBuilder = new jb.a_2();

      jb.c.b(badge, styleBuilder.d(menuActionModel.c()).b(menuActionModel.a()).c(menuActionModel.b()).f(menuActionModel.f()).e(menuActionModel.e()).a(activity));
      badge.setTextColor(menuActionModel.g());
    }

    // A null count hides the badge with GONE (8), so it takes no layout space; otherwise it
    // becomes VISIBLE (0) and gets the text.
    if (messageCount == null)
    {
      badge.setVisibility(8);
    }
    else
    {
      badge.setVisibility(0);
      badge.setText(messageCount);
    }

    menuItem.setVisible(true);
  }

  public static abstract interface MenuActionCallback
  {
  }
}
