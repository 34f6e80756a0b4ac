package keyboard.settings;

/** SKELETON: replaced by the keyboard's real class. */
public class EmojiData {
    public static String[] firstCategory = {}, secondCategory = {}, thirdCategory = {}, fourthCategory = {}, fifthCategory = {};
}
