package app.photo.suit.core.common;

/** Mode of the main screen's buttons, the gallery's extra key and the four promo slots. */
public class Constants {
    public static final String EXTRA_KEY = "EXTRA_KEY";
    /** 1 when the picture came through Edit, 0 through Gallery. */
    public static int openMode;

    public static String adImageOne, adLinkOne, adImageTwo, adLinkTwo;
    public static String adImageThree, adLinkThree, adImageFour, adLinkFour;
}
