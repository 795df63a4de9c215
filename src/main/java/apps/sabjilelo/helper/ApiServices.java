package apps.sabjilelo.helper;

import apps.sabjilelo.pojo.productdetails.ProductDetail;
import apps.sabjilelo.pojo.productdetails.ProductPostValue;
import apps.sabjilelo.pojo.slider.Sliderpojo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The two backend calls made through Retrofit; paths are relative to API_URL.DOMAIN.
 */
public interface ApiServices {

    /**
     * Takes no parameters; the reply lists the slider's plans.
     */
    @GET("GetSlider")
    Call<Sliderpojo> GETSLIDER();

    /**
     * Sends the product id as a JSON body. The reply carries that one product.
     */
    @POST("ProductView")
    Call<ProductDetail> postproductdetails(@Body ProductPostValue productPostValue);
}
