package app.translate;

/** The keyboard's translation client and its translator. */
public class TranslateClient {
    public Translator translator = new Translator();
}
