package app.translate;

/** SKELETON: replaced by the keyboard's real class. */
public class Translator {
    public void setLanguage(String language) {}
}
