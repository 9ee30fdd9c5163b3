package indoor.map;

/**
 * Holds view resource ids as mutable static ints; each is read where it is used.
 */
public final class ViewIds {
      
    public static int viewId1 = 2131231364;
      
    public static int viewId2 = 2131231365;
      
    public static int viewId3 = 2131231369;
      
    public static int viewId4 = 2131231370;
      
    public static int viewId5 = 2131231371;
      
    public static int viewId6 = 2131231372;

    // The user location puck's drawables (foreground dot, on-floor and off-floor background,
    // bearing arrow), as MapControllerImpl styles the location component with them.
    public static int puckForeground = com.zennetec.mobilesky.R.drawable.indoor_puck_foreground;

    public static int puckOnFloor = com.zennetec.mobilesky.R.drawable.indoor_puck_on_floor;

    public static int puckOffFloor = com.zennetec.mobilesky.R.drawable.indoor_puck_off_floor;

    public static int puckBearing = com.zennetec.mobilesky.R.drawable.indoor_puck_bearing;
}
