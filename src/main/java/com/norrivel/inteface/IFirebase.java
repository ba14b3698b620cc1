/*
 * Retrofit declarations for JSON resources addressed under a caller-supplied path. Four GETs fetch
 * inventories, orders, overs and products, and four PUTs write a result object under a
 * caller-given number. Each path argument fills a single URL segment that Retrofit encodes by
 * default, so slashes inside it are escaped rather than splitting the path into segments.
 */
package com.norrivel.inteface;

import com.norrivel.pojo.InvsApiPojo;
import com.norrivel.pojo.OrdsApiPojo;
import com.norrivel.pojo.OversApiPojo;
import com.norrivel.pojo.ProdsApiPojo;
import com.norrivel.pojo.SendCheckApiPojo;
import com.norrivel.pojo.SendInvPojo;
import com.norrivel.pojo.SendOrdPojo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface IFirebase {

    // spusk

    @GET("{path}.json")
    Call<InvsApiPojo> getInventory(
            @Path("path") String path);

    /**
     * Shares the URL shape of getInventory and getOvers; only the response type differs, and the
     * path picks the node.
     */
    @GET("{path}.json")
    Call<OrdsApiPojo> getOrders(
            @Path("path") String path);

    @GET("{path}.json")
    Call<OversApiPojo> getOvers(
            @Path("path") String path);

    /**
     * Products are read from a fixed prods child below the given path.
     */
    @GET("{path}/prods.json")
    Call<ProdsApiPojo> getProds(
            @Path("path") String path);

    // vidpravka

    @PUT("{path}/receipts_result/{number}.json")
    Call<Object> insertReceipt(
            @Path("path") String path,
            @Path("number") String number,
            @Body SendOrdPojo ordPojo);

    /**
     * Each result is keyed by number, so resending the same number targets the same URL.
     */
    @PUT("{path}/checks_result/{number}.json")
    Call<Object> insertCheck(
            @Path("path") String path,
            @Path("number") String number,
            @Body SendCheckApiPojo ordPojo);

    /**
     * Inventory results go to their own folder and carry a SendInvPojo body.
     */
    @PUT("{path}/invs_result/{number}.json")
    Call<Object> insertInv(
            @Path("path") String path,
            @Path("number") String number,
            @Body SendInvPojo invPojo);

    /**
     * Takes the same body type as insertReceipt; only the result folder differs.
     */
    @PUT("{path}/ords_result/{number}.json")
    Call<Object> insertOrd(
            @Path("path") String path,
            @Path("number") String number,
            @Body SendOrdPojo ordPojo);


}
