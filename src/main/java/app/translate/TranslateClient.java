package app.translate;

/** SKELETON: replaced by the keyboard's real class. */
public class TranslateClient {
    public Translator translator;
}
