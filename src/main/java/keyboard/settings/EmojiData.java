package keyboard.settings;

/**
 * The emoji of the keyboard's five categories; emoji i of category m is drawn by the drawable
 * "emoji" + m + "_" + i.
 */
public class EmojiData {
    public static String[] firstCategory = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE09", "\uD83D\uDE22"};
    public static String[] secondCategory = {"\uD83D\uDC4D", "\uD83D\uDC4B", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83D\uDCAA"};
    public static String[] thirdCategory = {"\uD83C\uDF32", "\uD83C\uDF3B", "\uD83D\uDC36", "\uD83D\uDC31", "\uD83D\uDC1F"};
    public static String[] fourthCategory = {"\uD83C\uDF4E", "\uD83C\uDF55", "\uD83C\uDF70", "\uD83C\uDF53", "\u2615"};
    public static String[] fifthCategory = {"\u2764", "\u2B50", "\uD83C\uDF81", "\uD83D\uDCF7", "\u26BD"};
}
