package app.menu;

/**
 * Resource ids for the badge text and image views that bindActionView looks up.
 */
public final class BadgeIds
{
  public static int badgeText = R.id.badgeText;
  public static int badgeImage = R.id.badgeImage;
}
