package apps.sabjilelo.wheel;

/**
 * One slice of the LuckyWheelView: its label, an icon drawable id and its ARGB fill colour.
 */
public class LuckyItem {
    public String topText;
    public String secondaryText;
    public int icon;
    public int color;
}
