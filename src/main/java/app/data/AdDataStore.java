package app.data;

/** The promo list last fetched by the exit screen, read by the house interstitial. */
public class AdDataStore {
    public static String adResponse;
}
