/*
 * Retrofit declarations for the main backend, in two groups. Account, licence and version calls
 * start with a slash, so they resolve from the host root; the user calls take a JSON RequestBody
 * built by the caller and send no Authorization header. Data calls use relative paths, which are
 * appended to the base URL's path, and take the full Authorization header value on every call.
 * They either download lists (inventories, orders, products, overs, control orders, receipts) or
 * post raw JSON results. Every method returns a Call, so the caller chooses synchronous or
 * asynchronous execution.
 */
package com.norrivel.inteface;

import com.norrivel.pojo.AppVersionPojo;
import com.norrivel.pojo.AuthPojo;
import com.norrivel.pojo.ControlOrdsApiPojo;
import com.norrivel.pojo.InvsApiPojo;
import com.norrivel.pojo.OrdsApiPojo;
import com.norrivel.pojo.OrdsPojo;
import com.norrivel.pojo.OversApiPojo;
import com.norrivel.pojo.ProdsApiPojo;
import com.norrivel.pojo.ReceiptsApiPojo;
import com.norrivel.pojo.ResponsePojo;
import com.norrivel.pojo.UserApiPojo;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IRetrofit {

    /**
     * The RequestBody is sent as the caller built it, with no converter, so its field names must
     * match what the server expects.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("/api-key/register")
    Call<UserApiPojo> registerApiUserNew(
            @Body okhttp3.RequestBody json
    );

    /**
     * Same body and reply types as registerApiUserNew; only the endpoint differs.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("/api-key/add-user")
    Call<UserApiPojo> registerApiUser(
            @Body okhttp3.RequestBody json
    );

    /**
     * The licence check answers with the same UserApiPojo type as the user calls.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("/api-key/verify-license")
    Call<UserApiPojo> getVerifyLic(
            @Body okhttp3.RequestBody json
    );

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("/api-key/get-user")
    Call<UserApiPojo> getApiUser(
            @Body okhttp3.RequestBody json
    );

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("/api-key/get-recovery-pass")
    Call<UserApiPojo> getApiRecoveryPass(
            @Body okhttp3.RequestBody json
    );

    /**
     * Needs no body or auth and maps the reply to AppVersionPojo.
     */
    @GET("/api-key/get-version")
    Call<AppVersionPojo> getVersion();



    /**
     * A second version lookup with the same reply type as getVersion; only the path differs.
     */
    @GET("/api-key/version")
    Call<AppVersionPojo> version();


    // spusk


    @GET("invs")
    Call<InvsApiPojo> getInventories(
            @Header("Authorization") String auth
    );

    /**
     * The auth argument is sent as the complete header value, exactly as given, like every other
     * Authorization parameter here.
     */
    @GET("collecting-orders")
    Call<OrdsApiPojo> getCollectingOrders(
            @Header("Authorization") String auth
    );

    /**
     * Product list follows the same pattern: no body, and the response maps to ProdsApiPojo.
     */
    @GET("products")
    Call<ProdsApiPojo> getProds(
            @Header("Authorization") String auth
    );

    @GET("overs")
    Call<OversApiPojo> getOvers(
            @Header("Authorization") String auth
    );

    /**
     * Control orders arrive as ControlOrdsApiPojo; blocking and end-blocking are posted through
     * separate routes below.
     */
    @GET("controll-orders")
    Call<ControlOrdsApiPojo> getControls(
            @Header("Authorization") String auth
    );

    // vidpravka

    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("trips")
    Call<Object> sendBaseTrip(
            @Header("Authorization") String auth,
            @Body RequestBody body
    );

    /**
     * Posts to the same collecting-orders path that getCollectingOrders reads; only the HTTP
     * method separates the two.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("collecting-orders")
    Call<Object> sendBaseOrder(
            @Header("Authorization") String auth,
            @Body RequestBody body
    );


    /**
     * The inventory number becomes a path segment encoded by Retrofit, and the trailing slash is
     * part of the URL sent. Unlike most posts here, it sets no Accept header.
     */
    @Headers("Content-Type: application/json")
    @POST("inventory/set_count/{Number}/")
    Call<Object> sendBaseInventory(
            @Header("Authorization") String auth,
            @Path("Number") String inv,
            @Body RequestBody body
    );


    /**
     * Same path as getReceipts, posted to instead of read.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("receipts")
    Call<Object> sendBaseReceipt(
            @Header("Authorization") String auth,
            @Body RequestBody body
    );

    /**
     * End-blocking returns an untyped reply, whereas the blocking call below returns a
     * ResponsePojo.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("controll-endblock-order")
    Call<Object> sendBaseEndControlOrdBloking(
            @Header("Authorization") String auth,
            @Body RequestBody body
    );

    /**
     * The only send call with a typed reply, so the caller can read the server's answer to a block
     * request.
     */
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST("controll-block-order")
    Call<ResponsePojo> sendBaseControlOrdBloking(
            @Header("Authorization") String auth,
            @Body RequestBody body
    );

    /**
     * Like sendBaseInventory, it declares only Content-Type and no Accept header.
     */
    @Headers("Content-Type: application/json")
    @POST("check/add")
    Call<Object> sendBaseCheck(
            @Header("Authorization") String auth,
            @Body RequestBody body
    );

    /**
     * Orders for a store come back as OrdsPojo, a different type from the OrdsApiPojo of
     * getCollectingOrders.
     */
    @GET("order/for-store")
    Call<OrdsPojo> getOrders(
            @Header("Authorization") String auth
    );

    // AUTHORIZATION

    @GET("user/auth")
    Call<AuthPojo> getAuth(
            @Header("Authorization") String auth
    );

    /**
     * Receipt list, read with the same header value as every other data call.
     */
    @GET("receipts")
    Call<ReceiptsApiPojo> getReceipts(
            @Header("Authorization") String auth
    );

}
