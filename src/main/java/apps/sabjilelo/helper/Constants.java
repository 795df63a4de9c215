package apps.sabjilelo.helper;

/**
 * Bases that image paths from the server are appended to.
 */
public class Constants {
    /**
     * Base for product images (ProductImage.ImageUrl2 and the home grid's ProductImageUrlNew).
     */
    public static final String BASE_URL = "https://shop.example/";
    /**
     * Base for slider images (slider DataItem.ImageUrl).
     */
    public static final String videopath = "https://shop.example/";
}
