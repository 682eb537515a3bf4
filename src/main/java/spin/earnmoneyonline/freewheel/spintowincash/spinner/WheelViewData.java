package spin.earnmoneyonline.freewheel.spintowincash.spinner;

public class WheelViewData {

    /** One slice of the wheel: its label, an optional drawable id (0 for none) and its fill colour. */
    public static class WheelItem {
        public String text;
        public int icon;
        public int color;
    }
}
