package app.translate;

import java.util.Locale;

/** The language the keyboard's text is translated into. */
public class Translator {
    public Locale language = Locale.getDefault();

    /** Takes a BCP 47 tag such as "en-US"; an ill-formed one throws and leaves the language. */
    public void setLanguage(String language) {
        this.language = new Locale.Builder().setLanguageTag(language).build();
    }
}
