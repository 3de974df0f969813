/*
 * Declares the Retrofit service that the app uses to reach its backend. Each method maps one
 * endpoint to either a GET with query parameters or a POST with a form-encoded or multipart body,
 * and returns an unexecuted Call typed with the response class the converter decodes into. The
 * caller builds a header map, invokes a method, then runs the Call to get the decoded response
 * object. Most methods take that header map per request, and most send a company_id that scopes
 * the request. Several list calls pair with a statistics call that must get the same filters, so
 * the two results describe the same rows.
 */
package com.pelnono.keepsales.mobile.app.api;

import com.pelnono.keepsales.mobile.app.response.AccountHistoryResponse;
import com.pelnono.keepsales.mobile.app.response.AccountSearchResultResponse;
import com.pelnono.keepsales.mobile.app.response.AccountStatsResponse;
import com.pelnono.keepsales.mobile.app.response.AlertResponse;
import com.pelnono.keepsales.mobile.app.response.CategoryResponse;
import com.pelnono.keepsales.mobile.app.response.CompanyResponse;
import com.pelnono.keepsales.mobile.app.response.CustomerListResponse;
import com.pelnono.keepsales.mobile.app.response.CustomerResponse;
import com.pelnono.keepsales.mobile.app.response.DebtorListResponse;
import com.pelnono.keepsales.mobile.app.response.DeliveryHistoryResponse;
import com.pelnono.keepsales.mobile.app.response.DeliverySearchResultResponse;
import com.pelnono.keepsales.mobile.app.response.ExpenseResponse;
import com.pelnono.keepsales.mobile.app.response.ExpenseTypeResponse;
import com.pelnono.keepsales.mobile.app.response.FilteredAccountHistoryResponse;
import com.pelnono.keepsales.mobile.app.response.FilteredDeliveryHistoryResponse;
import com.pelnono.keepsales.mobile.app.response.LoginResponse;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.OnboardingTaskStatusResponse;
import com.pelnono.keepsales.mobile.app.response.PaymentResponse;
import com.pelnono.keepsales.mobile.app.response.ProductListResponse;
import com.pelnono.keepsales.mobile.app.response.ProductResponse;
import com.pelnono.keepsales.mobile.app.response.ProductStatsResponse;
import com.pelnono.keepsales.mobile.app.response.StorePerfResponse;
import com.pelnono.keepsales.mobile.app.response.SubscriptionInfoResponse;
import com.pelnono.keepsales.mobile.app.response.TodayDeliveriesResponse;
import com.pelnono.keepsales.mobile.app.response.TodaySalesResponse;
import com.pelnono.keepsales.mobile.app.response.TrailResponse;
import com.pelnono.keepsales.mobile.app.response.TransactionDetailResponse;
import com.pelnono.keepsales.mobile.app.response.TransactionRecordResponse;
import com.pelnono.keepsales.mobile.app.response.UserListResponse;
import com.pelnono.keepsales.mobile.app.response.UserSettingsResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit turns this interface into a working client through create(Api.class) on a configured
 * Retrofit instance. Every path lacks a leading slash, so each one is resolved relative to the
 * base URL. That base URL must therefore end with "/". Each returned Call can be executed or
 * enqueued only once; clone() gives a fresh copy for a retry. Int and long parameters are turned
 * into decimal text, so a value of 0 is sent as "0" and is never left out.
 */
public interface Api {

    /**
     * Sent without a header map, so no per-call headers are attached. Username and password travel
     * as form fields in the body.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> loginUser(
            @Field("username") String username,
            @Field("password") String password
    );

    /**
     * The header map is the only input. Whatever the server answers can therefore depend only on
     * those headers. Retrofit refuses a null header map, and also a map with any null key or
     * value, before sending anything. The same applies to every method here that takes a header
     * map.
     */
    @GET("check-if-user-is-logged-in")
    Call<MessageResponse> checkIfUserLogin(
            @HeaderMap Map<String, String> headers
    );

    /**
     * company_id is a primitive int and is always present in the query string. The result type is
     * shared with getTodayTotalSalesStats, so callers must read whichever fields each path fills.
     */
    @GET("get-todays-total-sales-amount")
    Call<TodaySalesResponse> getTodayTotalSalesAmount(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id
    );

    /**
     * Takes the same arguments and decodes into the same type as getAllCategories. Only the path
     * differs, so the two differ only in which categories the server returns.
     */
    @GET("get-all-active-product-categories")
    Call<CategoryResponse> getAllActiveCategories(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id
    );

    /**
     * Both ids are ints and always sent. For example, company 3 and product 41 produce
     * "?company_id=3&product_id=41" after the path. A missing product has to be spotted in the
     * decoded ProductResponse, not here.
     */
    @GET("get-product-detail-by-id")
    Call<ProductResponse> getProductDetail(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("product_id") int product_id
    );

    /**
     * A single company_id query value. The decoded SubscriptionInfoResponse is all the caller gets
     * back.
     */
    @GET("get-subscription-information-for-company")
    Call<SubscriptionInfoResponse> getSubscriptionInfo(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id
    );

    /**
     * Each "[]" list is sent as repeated form fields, one pair per element in list order. Retrofit
     * encodes the brackets, so product_id [12, 40] puts "product_id%5B%5D=12&product_id%5B%5D=40"
     * in the body. Nothing ties one list to another except position. Element i of every list must
     * describe the same line item, and all lists must have the same length. An empty list adds no
     * pairs for that name at all.
     */
    @FormUrlEncoded
    @POST("sell-on-credit")
    Call<MessageResponse> sellOnCredit(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("company_name") String company_name,
            @Field("product_id[]") List<Integer> product_id,
            @Field("product_batch_number[]") List<String> product_batch_number,
            @Field("quantity_purchased[]") List<String> quantity_purchased,
            @Field("quantity_available[]") List<String> quantity_available,
            @Field("amount_received") String amount_received,
            @Field("payment_method") String payment_method,
            @Field("unit_selling_price[]") List<String> unit_selling_price,
            @Field("unit_cost_price[]") List<String> unit_cost_price,
           @Field("discount_type[]") List<String> discount_type,
            @Field("discount_value[]") List<String> discount_value,
          @Field("discount_status[]") List<String> discount_status,
            @Field("existing_customer_id") String existing_customer_id,
            @Field("new_customer_name") String new_customer_name,
            @Field("new_customer_phone") String new_customer_phone,
            @Field("transaction_date") String transaction_date,
            @Field("transaction_notes_input") String transaction_notes_input,
            @Field("receipt_option") String receipt_option
    );

    /**
     * Same fields and the same per-item list rules as sellOnCredit; only the path differs.
     */
    @FormUrlEncoded
    @POST("sell-with-no-receipt")
    Call<MessageResponse> sellWithNoReceipt(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("company_name") String company_name,
            @Field("product_id[]") List<Integer> product_id,
            @Field("product_batch_number[]") List<String> product_batch_number,
            @Field("quantity_purchased[]") List<String> quantity_purchased,
            @Field("quantity_available[]") List<String> quantity_available,
            @Field("amount_received") String amount_received,
            @Field("payment_method") String payment_method,
            @Field("unit_selling_price[]") List<String> unit_selling_price,
            @Field("unit_cost_price[]") List<String> unit_cost_price,
           @Field("discount_type[]") List<String> discount_type,
            @Field("discount_value[]") List<String> discount_value,
          @Field("discount_status[]") List<String> discount_status,
            @Field("existing_customer_id") String existing_customer_id,
            @Field("new_customer_name") String new_customer_name,
            @Field("new_customer_phone") String new_customer_phone,
            @Field("transaction_date") String transaction_date,
            @Field("transaction_notes_input") String transaction_notes_input,
            @Field("receipt_option") String receipt_option
    );

    /**
     * Posts to the same path as sellWithNoReceipt with the same fields plus "sync". That extra
     * field is the only thing that tells the two requests apart on the wire. Any change to the
     * sale fields must be made in all three sale methods together.
     */
    @FormUrlEncoded
    @POST("sell-with-no-receipt")
    Call<MessageResponse> syncTransactions(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("company_name") String company_name,
            @Field("product_id[]") List<Integer> product_id,
            @Field("product_batch_number[]") List<String> product_batch_number,
            @Field("quantity_purchased[]") List<String> quantity_purchased,
            @Field("quantity_available[]") List<String> quantity_available,
            @Field("amount_received") String amount_received,
            @Field("payment_method") String payment_method,
            @Field("unit_selling_price[]") List<String> unit_selling_price,
            @Field("unit_cost_price[]") List<String> unit_cost_price,
           @Field("discount_type[]") List<String> discount_type,
            @Field("discount_value[]") List<String> discount_value,
          @Field("discount_status[]") List<String> discount_status,
            @Field("existing_customer_id") String existing_customer_id,
            @Field("new_customer_name") String new_customer_name,
            @Field("new_customer_phone") String new_customer_phone,
            @Field("transaction_date") String transaction_date,
            @Field("transaction_notes_input") String transaction_notes_input,
            @Field("receipt_option") String receipt_option,
            @Field("sync") int sync
    );

    /**
     * Retrofit percent-encodes search_phrase; a null phrase leaves the parameter out. No page
     * parameter is sent.
     */
    @GET("search-product-paginated")
    Call<ProductListResponse> searchProduct(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("search_phrase") String search_phrase
    );

    /**
     * page is an int and is always sent, so the caller must supply a real page number.
     */
    @GET("get-paginated-products-list")
    Call<ProductListResponse> getPaginatedProductsList(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("page") int page
    );

    /**
     * String filters left null are not sent, so only the filters the caller sets reach the server.
     * Page is an int and is always sent.
     */
    @GET("filter-products-paginated")
    Call<ProductListResponse> getFilteredProducts(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("category") String category,
            @Query("availability") String availability,
            @Query("discount_status") String discount_status,
            @Query("available_quantity") String available_quantity,
            @Query("minimum_price") String minimum_price,
            @Query("maximum_price") String maximum_price,
            @Query("page") int page
    );

    /**
     * Takes the same filters as getFilteredProducts minus page. Keep the two in step so the
     * statistics describe the same products the list shows.
     */
    @GET("filtered-products-statistics")
    Call<ProductStatsResponse> getFilteredProductsStats(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("category") String category,
            @Query("availability") String availability,
            @Query("discount_status") String discount_status,
            @Query("available_quantity") String available_quantity,
            @Query("minimum_price") String minimum_price,
            @Query("maximum_price") String maximum_price
    );

    /**
     * The unfiltered counterpart of getFilteredProductsStats, sending only company_id. Use this
     * one when no product filter is active, so the numbers match getPaginatedProductsList.
     */
    @GET("get-products-statistics")
    Call<ProductStatsResponse> getProductStats(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id
    );

    /**
     * Also takes no header map. Null strings are omitted, so optional answers can be passed as
     * null.
     */
    @POST("request-access")
    @FormUrlEncoded
    Call<MessageResponse> requestAccess(
            @Field("firstname") String firstname,
            @Field("phone") String phone,
            @Field("email") String email,
            @Field("industry") String industry,
            @Field("current_problems") String current_problems,
            @Field("message") String message
    );

    /**
     * Like loginUser, this sends no headers of its own. Company and user details go in a single
     * form body.
     */
    @POST("signup")
    @FormUrlEncoded
    Call<MessageResponse> signUpUser(
            @Field("company_name") String company_name,
            @Field("company_phone_1") String company_phone_1,
            @Field("company_location") String company_location,
            @Field("business_type") String business_type,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("email") String email,
            @Field("username") String username,
            @Field("password") String password
    );

    /**
     * The page goes out as an int on every call. To walk all of today's sales, repeat the call
     * with increasing page values, one fresh Call per page.
     */
    @GET("get-todays-sales-records-paginated")
    Call<TransactionRecordResponse> getTodaySalesRecords(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("page") int page
    );

    /**
     * Sends no page parameter, unlike getTodaySalesRecords, yet decodes into the same
     * TransactionRecordResponse. A null transaction_to_search is dropped from the query, so only
     * company_id is sent.
     */
    @GET("search-for-a-transaction-made-today")
    Call<TransactionRecordResponse> searchTodaySalesRecords(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("transaction_to_search") String transaction_to_search
    );

    /**
     * One query value, company_id. Company and user settings both come back in a single
     * UserSettingsResponse.
     */
    @GET("get-current-company-and-user-settings")
    Call<UserSettingsResponse> getCurrentCompanyUserSettings(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id
    );

    /**
     * A form POST carrying only transaction_id as a string, with no company_id. The headers are
     * the only other context the server gets.
     */
    @FormUrlEncoded
    @POST("check-transaction-status")
    Call<MessageResponse> checkTransactionStatus(
            @HeaderMap Map<String, String> headers,
            @Field("transaction_id") String transaction_id
    );

    /**
     * Shares TodaySalesResponse with getTodayTotalSalesAmount. The same decoded type holds
     * whichever figures this path returns.
     */
    @GET("get-today-and-yesterday-sales-statistics")
    Call<TodaySalesResponse> getTodayTotalSalesStats(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id
    );

    /**
     * The paginated partner of getUnpaginatedCustomersList. Both decode into CustomerListResponse,
     * so one parser handles both shapes the server sends.
     */
    @GET("get-all-customers-paginated")
    Call<CustomerListResponse> getPaginatedCustomersList(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("page") int page
    );

    /**
     * Omits page entirely. Whether the whole customer list fits in one response is up to the
     * server.
     */
    @GET("get-all-customers-unpaginated")
    Call<CustomerListResponse> getUnpaginatedCustomersList(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id
    );

    /**
     * Takes the same arguments as searchProduct but uses its own path. Keep their parameter names
     * in step if either changes.
     */
    @GET("search-product-for-new-transaction-paginated")
    Call<ProductListResponse> searchProductForTransaction(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("search_phrase") String search_phrase
    );

    /**
     * Sends only company_id, with no page. It decodes into the same ProductListResponse as the
     * paginated and search calls.
     */
    @GET("get-unpaginated-products-list")
    Call<ProductListResponse> getUnPaginatedProductsList(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id
    );

    /**
     * Returns CustomerListResponse, the same type the customer list calls use.
     */
    @GET("get-total-number-of-customers")
    Call<CustomerListResponse> getTotalCustomers(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id
    );

    /**
     * Same fields as addNewCustomer, sent to a different path.
     */
    @FormUrlEncoded
    @POST("add-new-customer-at-new-transaction")
    Call<MessageResponse> addNewCustomerAtNewTransaction(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("company_name") String company_name,
            @Field("customer_name") String customer_name,
            @Field("phone") String phone,
            @Field("email") String email,
            @Field("whatsapp_number") String whatsapp_number,
            @Field("birthday_date_number") String birthday_date_number,
            @Field("birthday_month") String birthday_month,
            @Field("delivery_location") String delivery_location,
            @Field("occupation") String occupation
    );

    /**
     * Takes no date arguments. The period is fixed by the path, while
     * getSalesPerformanceDateInterval lets the caller choose one.
     */
    @GET("get-sales-performance-for-current-year")
    Call<StorePerfResponse> getSalesPerformanceCurrentYear(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id
    );

    /**
     * The product-side twin of getSalesPerformanceCurrentYear. Both decode into StorePerfResponse.
     */
    @GET("get-product-performance-for-current-year")
    Call<StorePerfResponse> getProductPerformanceCurrentYear(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id
    );

    /**
     * start_date and end_date go out exactly as passed, so the caller controls their format.
     */
    @GET("get-sales-performance-based-on-date-interval")
    Call<StorePerfResponse> getSalesPerformanceDateInterval(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("start_date") String start_date,
            @Query("end_date") String end_date
    );

    /**
     * Mirrors getSalesPerformanceDateInterval: start_date and end_date go out exactly as given. A
     * null date is dropped from the query rather than sent empty.
     */
    @GET("get-product-performance-based-on-date-interval")
    Call<StorePerfResponse> getProductPerformanceDateInterval(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("start_date") String start_date,
            @Query("end_date") String end_date
    );

    /**
     * Paginated account history. The page int is always sent, and searches go through
     * searchAccountHistory, which has no page.
     */
    @GET("get-all-accounts-history-paginated")
    Call<AccountHistoryResponse> getAllAccountHistory(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("page") int page
    );

    /**
     * Decodes into AccountSearchResultResponse, not the AccountHistoryResponse that the paginated
     * history uses. Search results need their own parsing.
     */
    @GET("search-accounts")
    Call<AccountSearchResultResponse> searchAccountHistory(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("transaction_to_search") String transaction_to_search
    );

    /**
     * transaction_db_id is a long here and in cancelTransaction, but a String in
     * saveTransactionChanges. Callers convert the id to match each signature.
     */
    @GET("get-more-details-of-a-transaction")
    Call<TransactionDetailResponse> getTransactionDetails(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("transaction_db_id") long transaction_db_id
    );

    /**
     * Sends only company_id. The whole user list comes back in one UserListResponse with no
     * paging.
     */
    @GET("get-list-of-all-users")
    Call<UserListResponse> getListOfAllUsers(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id
    );

    /**
     * The path has no "paginated" in it, but a page int is sent on every call anyway.
     */
    @GET("get-list-of-debtors")
    Call<DebtorListResponse> getPaginatedDebtorsList(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("page") int page
    );

    /**
     * Two form fields. A null category_name is left out of the body, so company_id would go alone.
     */
    @FormUrlEncoded
    @POST("add-new-category")
    Call<MessageResponse> addNewCategory(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("category_name") String category_name
    );

    /**
     * Lists category_id before company_id, the reverse of addNewCategory. Form field names, not
     * parameter positions, tell the server which is which.
     */
    @FormUrlEncoded
    @POST("disable-category")
    Call<MessageResponse> disableCategory(
            @HeaderMap Map<String, String> headers,
            @Field("category_id") int category_id,
            @Field("company_id") int company_id
    );

    /**
     * Same fields and order as disableCategory; only the path differs. Keep the two in step when
     * editing.
     */
    @FormUrlEncoded
    @POST("enable-category")
    Call<MessageResponse> enableCategory(
            @HeaderMap Map<String, String> headers,
            @Field("category_id") int category_id,
            @Field("company_id") int company_id
    );

    /**
     * company_id comes last here. Passing the arguments in the wrong order would send the ids
     * under each other's names, and the compiler cannot catch that because both are ints.
     */
    @FormUrlEncoded
    @POST("save-category-changes")
    Call<MessageResponse> saveCategoryChanges(
            @HeaderMap Map<String, String> headers,
            @Field("category_id") int category_id,
            @Field("category_name") String category_name,
            @Field("company_id") int company_id
    );

    /**
     * Sends product_id alone, with no company_id. The headers are the only other context.
     */
    @FormUrlEncoded
    @POST("activate-product")
    Call<MessageResponse> activateProduct(
            @HeaderMap Map<String, String> headers,
            @Field("product_id") int product_id
    );

    /**
     * Same single product_id field as activateProduct, posted to a different path.
     */
    @FormUrlEncoded
    @POST("disable-product")
    Call<MessageResponse> disableProduct(
            @HeaderMap Map<String, String> headers,
            @Field("product_id") int product_id
    );

    /**
     * Again only product_id, matching activateProduct and disableProduct.
     */
    @FormUrlEncoded
    @POST("delete-product")
    Call<MessageResponse> deleteProduct(
            @HeaderMap Map<String, String> headers,
            @Field("product_id") int product_id
    );

    @Multipart
    @POST("add-new-product")
    Call<MessageResponse> addNewProduct(
            @HeaderMap Map<String, String> headers,
            @Part("company_id") RequestBody company_id,
            @Part("category_id") RequestBody category_id,
            @Part("product_name") RequestBody product_name,
            @Part("batch_number") RequestBody batch_number,
            @Part("track_inventory_quantity") RequestBody track_inventory_quantity,
            @Part("quantity_available") RequestBody quantity_available,
            @Part("unit_price") RequestBody unit_price,
            @Part("unit_cost_price") RequestBody unit_cost_price,
            @Part("unit_wholesale_price") RequestBody unit_wholesale_price,
            @Part("low_level_quantity") RequestBody low_level_quantity,
            @Part("packname") RequestBody packname,
            @Part("expiry_question") RequestBody expiry_question,
            @Part("date_of_expiry") RequestBody date_of_expiry,
            @Part("additional_barcodes") RequestBody additional_barcodes,
            @Part MultipartBody.Part image1,
            @Part MultipartBody.Part image2,
            @Part MultipartBody.Part image3
    );


    /**
     * Smaller field set than addNewProduct, with no tracking flag, wholesale price, low level,
     * pack, expiry or barcodes. The same image part rules apply.
     */
    @Multipart
    @POST("add-new-product-fast")
    Call<MessageResponse> addNewProductFast(
            @HeaderMap Map<String, String> headers,
            @Part("company_id") RequestBody company_id,
            @Part("category_id") RequestBody category_id,
            @Part("product_name") RequestBody product_name,
            @Part("batch_number") RequestBody batch_number,
            @Part("quantity_available") RequestBody quantity_available,
            @Part("unit_price") RequestBody unit_price,
            @Part("unit_cost_price") RequestBody unit_cost_price,
            @Part MultipartBody.Part image1,
            @Part MultipartBody.Part image2,
            @Part MultipartBody.Part image3
    );

    /**
     * Same as addNewProduct without track_inventory_quantity and additional_barcodes.
     */
    @Multipart
    @POST("add-new-product-detailed")
    Call<MessageResponse> addNewProductDetailed(
            @HeaderMap Map<String, String> headers,
            @Part("company_id") RequestBody company_id,
            @Part("category_id") RequestBody category_id,
            @Part("product_name") RequestBody product_name,
            @Part("batch_number") RequestBody batch_number,
            @Part("quantity_available") RequestBody quantity_available,
            @Part("unit_price") RequestBody unit_price,
            @Part("unit_cost_price") RequestBody unit_cost_price,
            @Part("unit_wholesale_price") RequestBody unit_wholesale_price,
            @Part("low_level_quantity") RequestBody low_level_quantity,
            @Part("packname") RequestBody packname,
            @Part("expiry_question") RequestBody expiry_question,
            @Part("date_of_expiry") RequestBody date_of_expiry,
            @Part MultipartBody.Part image1,
            @Part MultipartBody.Part image2,
            @Part MultipartBody.Part image3
    );

    /**
     * Takes four image parts, one more than the add methods. Each follows the MultipartBody.Part
     * rules above, and null ones are left out.
     */
    @Multipart
    @POST("save-product-images-changes")
    Call<MessageResponse> saveProductImageChanges(
            @HeaderMap Map<String, String> headers,
            @Part("company_id") RequestBody company_id,
            @Part("product_id") RequestBody product_id,
            @Part MultipartBody.Part image1,
            @Part MultipartBody.Part image2,
            @Part MultipartBody.Part image3,
            @Part MultipartBody.Part image4
    );

    /**
     * Returns ProductResponse rather than the MessageResponse the other save calls use. The ids go
     * as ints; every other value is a string sent exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST("save-product-changes")
    Call<ProductResponse> saveProductChanges(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("product_id") int product_id,
            @Field("category_id") int category_id,
            @Field("product_type") String product_type,
            @Field("product_name") String product_name,
            @Field("batch_number") String batch_number,
            @Field("reference_quantity") String reference_quantity,
            @Field("quantity_available") String quantity_available,
            @Field("unit_price") String unit_price,
            @Field("unit_wholesale_price") String unit_wholesale_price,
            @Field("unit_cost_price") String unit_cost_price,
            @Field("low_level_quantity") String low_level_quantity,
            @Field("packname") String packname,
            @Field("date_of_expiry") String date_of_expiry,
            @Field("date_of_expiry_hidden") String date_of_expiry_hidden,
            @Field("manufacturer") String manufacturer
    );

    /**
     * new_stock_quantity is an int, so only whole units can be added.
     */
    @FormUrlEncoded
    @POST("add-new-stock-to-product")
    Call<MessageResponse> addNewStock(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("product_id") int product_id,
            @Field("new_stock_quantity") int new_stock_quantity
    );

    /**
     * Both ids are ints and always sent. A customer id of 0 still goes out as "customer_id=0".
     */
    @GET("get-customer-details")
    Call<CustomerResponse> getCustomerDetails(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("customer_id") int customer_id
    );

    /**
     * Sends no company_id, only the headers.
     */
    @GET("get-all-expenses-types")
    Call<ExpenseTypeResponse> getAllExpenseTypes(
            @HeaderMap Map<String, String> headers
    );

    /**
     * expenses_type is an int id, while expenses_amount is a string formatted by the caller.
     */
    @FormUrlEncoded
    @POST("record-new-expense")
    Call<MessageResponse> addNewExpense(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("actual_time_of_expense") String actual_time_of_expense,
            @Field("expenses_type") int expenses_type,
            @Field("expenses_amount") String expenses_amount,
            @Field("expenses_note") String expenses_note
    );

    /**
     * debt_id is an int, while deposit_amount and payment_date are strings passed through
     * untouched. The caller decides the number and date formats the server receives.
     */
    @FormUrlEncoded
    @POST("add-payment-deposit")
    Call<MessageResponse> addPaymentDeposit(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("debt_id") int debt_id,
            @Field("deposit_amount") String deposit_amount,
            @Field("payment_method") String payment_method,
            @Field("payment_date") String payment_date
    );

    /**
     * Nine string fields that are each left out when null. For example, a customer with only a
     * name and phone sends company_id, company_name, customer_name and phone.
     */
    @FormUrlEncoded
    @POST("add-new-customer")
    Call<MessageResponse> addNewCustomer(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("company_name") String company_name,
            @Field("customer_name") String customer_name,
            @Field("phone") String phone,
            @Field("email") String email,
            @Field("whatsapp_number") String whatsapp_number,
            @Field("birthday_date_number") String birthday_date_number,
            @Field("birthday_month") String birthday_month,
            @Field("delivery_location") String delivery_location,
            @Field("occupation") String occupation
    );

    /**
     * The parameter order differs from addNewCustomer. Form field names decide meaning, not
     * parameter position, so keep the names right when editing.
     */
    @FormUrlEncoded
    @POST("save-customer-changes")
    Call<MessageResponse> saveCustomerChanges(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("customer_id") int customer_id,
            @Field("customer_name") String customer_name,
            @Field("phone") String phone,
            @Field("whatsapp_number") String whatsapp_number,
            @Field("email") String email,
            @Field("birthday_date_number") String birthday_date_number,
            @Field("birthday_month") String birthday_month,
            @Field("delivery_location") String delivery_location,
            @Field("occupation") String occupation
    );

    /**
     * Sent as GET query parameters. Retrofit percent-encodes the values, so names and amounts
     * containing spaces or "&" arrive intact.
     */
    @GET("get-customer-in-debt-message-template")
    Call<MessageResponse> getCustomerInDebtMessageTemplate(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("company_name") String company_name,
            @Query("total_amount_due") String total_amount_due,
            @Query("customer_name") String customer_name
    );

    /**
     * The template text goes in the form body, not the URL, unlike
     * getCustomerInDebtMessageTemplate.
     */
    @FormUrlEncoded
    @POST("send-customer-in-debt-sms-reminder")
    Call<MessageResponse> sendCustomerInDebtReminder(
            @HeaderMap Map<String, String> headers,
            @Field("debt_id") int debt_id,
            @Field("company_id") int company_id,
            @Field("company_name") String company_name,
            @Field("customer_name") String customer_name,
            @Field("total_amount_due") String total_amount_due,
            @Field("message_template") String message_template
    );

    /**
     * Five form fields. Any null string among them is dropped, and company_id is always included.
     */
    @FormUrlEncoded
    @POST("send-after-sale-receipt-link-manual")
    Call<MessageResponse> sendAfterSaleReceiptLinkManual(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("company_name") String company_name,
            @Field("transaction_number") String transaction_number,
            @Field("receipt_type") String receipt_type,
            @Field("terms_and_conditions_option") String terms_and_conditions_option
    );

    /**
     * Every value is a String, including transaction_db_id and customer_id. A null customer_id
     * leaves the field out rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("save-transaction-changes")
    Call<MessageResponse> saveTransactionChanges(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("transaction_db_id") String transaction_db_id,
            @Field("transaction_generated_id") String transaction_generated_id,
            @Field("payment_method") String payment_method,
            @Field("quantity") String quantity,
            @Field("transaction_notes") String transaction_notes,
            @Field("transaction_date") String transaction_date,
            @Field("customer_id") String customer_id
    );

    /**
     * The expense is identified by expense_id alone, with no company_id field, unlike
     * deleteExpense.
     */
    @FormUrlEncoded
    @POST("save-expense-changes")
    Call<MessageResponse> saveExpenseChanges(
            @HeaderMap Map<String, String> headers,
            @Field("expense_id") int expense_id,
            @Field("actual_time_of_expense") String actual_time_of_expense,
            @Field("expenses_type") int expenses_type,
            @Field("expenses_amount") String expenses_amount,
            @Field("expenses_note") String expenses_note
    );

    /**
     * transaction_db_id is a long, so ids above the int range, such as 3000000000, go out as their
     * full decimal text.
     */
    @FormUrlEncoded
    @POST("cancel-transaction")
    Call<MessageResponse> cancelTransaction(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("transaction_db_id") long transaction_db_id
    );

    /**
     * company_id comes before expense_id, both ints. saveExpenseChanges sends expense_id without
     * company_id.
     */
    @FormUrlEncoded
    @POST("delete-expense")
    Call<MessageResponse> deleteExpense(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("expense_id") int expense_id
    );

    /**
     * debt_id is the only field sent.
     */
    @FormUrlEncoded
    @POST("delete-debt")
    Call<MessageResponse> deleteDebt(
            @HeaderMap Map<String, String> headers,
            @Field("debt_id") int debt_id
    );

    /**
     * Like deleteDebt, the debt is named only by debt_id, and no company_id is sent.
     */
    @FormUrlEncoded
    @POST("mark-as-paid-in-full")
    Call<MessageResponse> markAsFullyPaid(
            @HeaderMap Map<String, String> headers,
            @Field("debt_id") int debt_id
    );

    /**
     * Both passwords are sent as plain form fields in the request body.
     */
    @FormUrlEncoded
    @POST("change-user-password")
    Call<MessageResponse> changeUserPassword(
            @HeaderMap Map<String, String> headers,
            @Field("user_id") int user_id,
            @Field("current_password") String current_password,
            @Field("new_password") String new_password
    );

    /**
     * Four string profile fields after company_id. A null one is left out, so only the fields the
     * caller fills are sent.
     */
    @FormUrlEncoded
    @POST("save-business-profile-changes")
    Call<MessageResponse> saveBusinessProfileChanges(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("name_of_business") String name_of_business,
            @Field("business_phone") String business_phone,
            @Field("business_email") String business_email,
            @Field("business_location") String business_location
    );

    /**
     * show_vat_breakdown, display_tin_number and currency_id are ints and always sent. The other
     * settings are strings that are left out when null.
     */
    @FormUrlEncoded
    @POST("save-business-settings")
    Call<MessageResponse> saveBusinessSettings(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("business_tagline") String business_tagline,
            @Field("receipt_thankyou_message") String receipt_thankyou_message,
            @Field("business_website") String business_website,
            @Field("terms_and_conditions_option1") String terms_and_conditions_option1,
            @Field("terms_and_conditions_option2") String terms_and_conditions_option2,
            @Field("terms_and_conditions_option3") String terms_and_conditions_option3,
            @Field("printer_size") String printer_size,
            @Field("show_vat") String show_vat,
            @Field("vat_percentage_value") String vat_percentage_value,
            @Field("show_vat_breakdown") int show_vat_breakdown,
            @Field("display_tin_number") int display_tin_number,
            @Field("tin_number") String tin_number,
            @Field("currency_id") int currency_id
    );

    /**
     * Like getAllExpenseTypes, this has no query parameters; the headers are the only input.
     */
    @GET("get-all-company-branches")
    Call<CompanyResponse> getAllCompanyBranches(
            @HeaderMap Map<String, String> headers
    );

    /**
     * Paginated stock alerts. The page int is always sent, so the first call must pass a real
     * starting page.
     */
    @GET("get-all-stock-alerts-paginated")
    Call<AlertResponse> getAllStockAlertsPaginated(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("page") int page
    );

    /**
     * Posts only payment_token, with no company_id. The headers and the token are all the server
     * receives.
     */
    @FormUrlEncoded
    @POST("verify-in-app-payment-using-token")
    Call<MessageResponse> verifyInAppPayment(
            @HeaderMap Map<String, String> headers,
            @Field("payment_token") String payment_token
    );

    /**
     * Returns PaymentResponse rather than MessageResponse.
     */
    @FormUrlEncoded
    @POST("initiate-in-app-payment")
    Call<PaymentResponse> initiateInAppPayment(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("payment_method") String payment_method,
            @Field("amount_to_process") String amount_to_process,
            @Field("phone_number_to_send_payment_link") String phone_number_to_send_payment_link
    );

    /**
     * order_ids goes as repeated "order_ids[]" fields in list order. With an empty list, only
     * company_id is sent. The other mark-orders calls build their bodies the same way.
     */
    @FormUrlEncoded
    @POST("mark-orders-as-cancelled")
    Call<MessageResponse> markAsCancelled(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("order_ids[]") List<Integer> order_ids
    );

    /**
     * Takes only company_id. The delivery stage is chosen by the path, and the same applies to the
     * four sibling calls that follow.
     */
    @GET("get-pending-deliveries-for-today")
    Call<TodayDeliveriesResponse> getTodayPendingDeliveries(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id
    );

    /**
     * Same shape and result type as getTodayPendingDeliveries; only the path picks the stage.
     */
    @GET("get-ready-to-go-deliveries-for-today")
    Call<TodayDeliveriesResponse> getTodayPackagedDeliveries(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id
    );

    /**
     * Same shape again, decoding into TodayDeliveriesResponse like its siblings.
     */
    @GET("get-on-the-way-deliveries-for-today")
    Call<TodayDeliveriesResponse> getTodayOnRouteDeliveries(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id
    );

    /**
     * The same single company_id query as the other today-delivery calls, on its own path.
     */
    @GET("get-delivered-deliveries-for-today")
    Call<TodayDeliveriesResponse> getTodayDeliveredDeliveries(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id
    );

    /**
     * The last of the five today-delivery calls, all decoding into TodayDeliveriesResponse.
     */
    @GET("get-returned-deliveries-for-today")
    Call<TodayDeliveriesResponse> getTodayReturnedDeliveries(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id
    );

    /**
     * Paginated delivery history; page is always sent. Filtered browsing goes through
     * getFilteredDeliveries instead.
     */
    @GET("get-all-deliveries-history-paginated")
    Call<DeliveryHistoryResponse> getPaginatedDeliveryHistoryList(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("page") int page
    );

    /**
     * Sends search_phrase with no page. A null phrase leaves only company_id in the query.
     */
    @GET("search-deliveries-history")
    Call<DeliverySearchResultResponse> searchDeliveryById(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("search_phrase") String search_phrase
    );

    /**
     * Builds its body like markAsCancelled, with one "order_ids[]" pair per list element in order.
     * Retrofit skips null elements, so a list of [7, null, 9] sends only 7 and 9.
     */
    @FormUrlEncoded
    @POST("mark-orders-as-delivered")
    Call<MessageResponse> markAsDelivered(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("order_ids[]") List<Integer> order_ids
    );

    /**
     * Same body layout as markAsDelivered; only the path names the new order state.
     */
    @FormUrlEncoded
    @POST("mark-orders-as-returned")
    Call<MessageResponse> markAsReturned(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("order_ids[]") List<Integer> order_ids
    );

    /**
     * Same company_id plus repeated order_ids[] layout as the other mark-orders calls.
     */
    @FormUrlEncoded
    @POST("mark-orders-as-on-route")
    Call<MessageResponse> markAsOnRoute(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("order_ids[]") List<Integer> order_ids
    );

    /**
     * Same layout again. An empty order_ids list sends company_id alone.
     */
    @FormUrlEncoded
    @POST("mark-orders-as-packaged")
    Call<MessageResponse> markAsPackaged(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("order_ids[]") List<Integer> order_ids
    );

    /**
     * Paginated expense history; page is always sent. getFilteredExpenses narrows this same kind
     * of list.
     */
    @GET("get-all-expenses-history-paginated")
    Call<ExpenseResponse> getPaginatedExpensesList(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("page") int page
    );

    /**
     * Paginated activity trail. company_id and page are both ints and always present.
     */
    @GET("get-all-activity-trails-paginated")
    Call<TrailResponse> getPaginatedTrailList(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("page") int page
    );

    /**
     * The same arguments and result type as getAllActiveCategories, on a different path.
     */
    @GET("get-all-product-categories")
    Call<CategoryResponse> getAllCategories(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id
    );

    /**
     * Null filter strings are dropped and page is always sent. For example, note "rent", page 2
     * and every other filter null gives "?company_id=5&note=rent&page=2". The day, month and year
     * fields and the start and end dates are separate parameters. Nothing here stops both sets
     * from being sent together.
     */
    @GET("filtered-expenses-paginated")
    Call<ExpenseResponse> getFilteredExpenses(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("note") String note,
            @Query("expenses_type") String expenses_type,
            @Query("date_number") String date_number,
            @Query("month") String month,
            @Query("year") String year,
            @Query("start_date") String start_date,
            @Query("end_date") String end_date,
            @Query("page") int page
    );

    /**
     * Null filter strings are dropped from the query. Page is always sent.
     */
    @GET("filtered-accounts-paginated")
    Call<FilteredAccountHistoryResponse> getFilteredAccounts(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("keyword") String keyword,
            @Query("category") String category,
            @Query("product") String product,
            @Query("customer") String customer,
            @Query("discount_status") String discount_status,
            @Query("payment_method") String payment_method,
            @Query("date_number") String date_number,
            @Query("month") String month,
            @Query("year") String year,
            @Query("start_date") String start_date,
            @Query("end_date") String end_date,
            @Query("timespan") String timespan,
            @Query("status") String status,
            @Query("page") int page
    );

    /**
     * Takes the same filters as getFilteredAccounts minus page; change both together.
     */
    @GET("filtered-accounts-statistics")
    Call<AccountStatsResponse> getFilteredAccountStats(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("keyword") String keyword,
            @Query("category") String category,
            @Query("product") String product,
            @Query("customer") String customer,
            @Query("discount_status") String discount_status,
            @Query("payment_method") String payment_method,
            @Query("date_number") String date_number,
            @Query("month") String month,
            @Query("year") String year,
            @Query("start_date") String start_date,
            @Query("end_date") String end_date,
            @Query("timespan") String timespan,
            @Query("status") String status
    );

    /**
     * Filters are left out when null and page is always sent. Compared with getFilteredAccounts,
     * delivery_status replaces status and discount_status, and schedule_start_date and
     * schedule_end_date are added. No statistics call in this interface takes these filters.
     */
    @GET("filtered-deliveries-paginated")
    Call<FilteredDeliveryHistoryResponse> getFilteredDeliveries(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("keyword") String keyword,
            @Query("category") String category,
            @Query("product") String product,
            @Query("customer") String customer,
            @Query("delivery_status") String delivery_status,
            @Query("payment_method") String payment_method,
            @Query("date_number") String date_number,
            @Query("month") String month,
            @Query("year") String year,
            @Query("start_date") String start_date,
            @Query("end_date") String end_date,
            @Query("schedule_start_date") String schedule_start_date,
            @Query("schedule_end_date") String schedule_end_date,
            @Query("timespan") String timespan,
            @Query("page") int page
    );

    /**
     * Posts company_id alone. deactivatePIM sends the same single field to the opposite path.
     */
    @FormUrlEncoded
    @POST("activate-pim")
    Call<MessageResponse> activatePIM(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id
    );

    /**
     * A null search_keyword is omitted, leaving only company_id. No page is sent, and the result
     * decodes into CustomerListResponse like the list calls.
     */
    @GET("search-customer")
    Call<CustomerListResponse> searchCustomer(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id,
            @Query("search_keyword") String search_keyword
    );

    /**
     * user_type is an int and always sent. Password and its confirmation are sent as given, with
     * no comparison made here.
     */
    @FormUrlEncoded
    @POST("add-new-user")
    Call<MessageResponse> addNewUser(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("email") String email,
            @Field("username") String username,
            @Field("password") String password,
            @Field("password_confirmation") String password_confirmation,
            @Field("user_type") int user_type
    );

    /**
     * The counterpart of activatePIM, with the same lone company_id field.
     */
    @FormUrlEncoded
    @POST("deactivate-pim")
    Call<MessageResponse> deactivatePIM(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id
    );

    /**
     * Names the user by user_id only, with no company_id. enableUserAccess uses the same field.
     */
    @FormUrlEncoded
    @POST("revoke-user-access")
    Call<MessageResponse> revokeUserAccess(
            @HeaderMap Map<String, String> headers,
            @Field("user_id") int user_id
    );

    /**
     * The same single user_id field as revokeUserAccess, on the opposite path.
     */
    @FormUrlEncoded
    @POST("enable-user-access")
    Call<MessageResponse> enableUserAccess(
            @HeaderMap Map<String, String> headers,
            @Field("user_id") int user_id
    );

    /**
     * discount_type and discount_value are strings sent as the caller formats them. A null one is
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("apply-discount-on-entire-inventory")
    Call<MessageResponse> applyDiscountOnEntireInventory(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("discount_type") String discount_type,
            @Field("discount_value") String discount_value
    );

    /**
     * Carries only company_id. The disable and delete calls below use the same body.
     */
    @FormUrlEncoded
    @POST("activate-discount-on-entire-inventory")
    Call<MessageResponse> activateDiscountOnEntireInventory(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id
    );

    /**
     * The same lone company_id as activateDiscountOnEntireInventory; the path chooses the action.
     */
    @FormUrlEncoded
    @POST("disable-discount-on-entire-inventory")
    Call<MessageResponse> disableDiscountOnEntireInventory(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id
    );

    /**
     * Again only company_id, completing the four whole-inventory discount calls.
     */
    @FormUrlEncoded
    @POST("delete-discount-on-entire-inventory")
    Call<MessageResponse> deleteDiscountOnEntireInventory(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id
    );

    /**
     * product_ids goes as repeated "product_ids[]" fields. discount_type and discount_value are
     * single values that cover every listed product. An empty list sends no product ids.
     */
    @FormUrlEncoded
    @POST("apply-discount-on-selected-items")
    Call<MessageResponse> applyDiscountOnSelectProducts(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("discount_type") String discount_type,
            @Field("discount_value") String discount_value,
            @Field("product_ids[]") List<Integer> product_ids
    );

    /**
     * Sends company_id and one "product_ids[]" pair per id, in list order. With an empty list,
     * only company_id is sent.
     */
    @FormUrlEncoded
    @POST("activate-discount-on-selected-items")
    Call<MessageResponse> activateDiscountOnSelectProducts(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("product_ids[]") List<Integer> product_ids
    );

    /**
     * Same body as activateDiscountOnSelectProducts; only the path differs.
     */
    @FormUrlEncoded
    @POST("disable-discount-on-selected-items")
    Call<MessageResponse> disableDiscountOnSelectProducts(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("product_ids[]") List<Integer> product_ids
    );

    /**
     * Same body again. It is the selected-item counterpart of deleteDiscountOnEntireInventory.
     */
    @FormUrlEncoded
    @POST("delete-discount-on-selected-items")
    Call<MessageResponse> deleteDiscountOnSelectProducts(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("product_ids[]") List<Integer> product_ids
    );

    /**
     * One company_id query value. The status comes back in OnboardingTaskStatusResponse.
     */
    @GET("get-onboarding-tasks-status")
    Call<OnboardingTaskStatusResponse> getOnboardingTaskStatus(
            @HeaderMap Map<String, String> headers,
            @Query("company_id") int company_id
    );

    /**
     * Keyed by company_id, while markWelcomeVideoAsWatched is keyed by user_id. Pass the matching
     * id to each.
     */
    @FormUrlEncoded
    @POST("mark-tutorials-as-completed")
    Call<MessageResponse> markTutorialAsComplete(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id
    );

    /**
     * Posts user_id alone. The record is tied to a user, not to a company.
     */
    @FormUrlEncoded
    @POST("mark-welcome-video-as-watched")
    Call<MessageResponse> markWelcomeVideoAsWatched(
            @HeaderMap Map<String, String> headers,
            @Field("user_id") int user_id
    );

    /**
     * account, voucher_code and coupon_code are left out of the form when null.
     */
    @FormUrlEncoded
    @POST("initiate-payment")
    Call<MessageResponse> initiatePayment(
            @HeaderMap Map<String, String> headers,
            @Field("company_id") int company_id,
            @Field("account_type") String account_type,
            @Field("account") String account,
            @Field("voucher_code") String voucher_code,
            @Field("coupon_code") String coupon_code,
            @Field("duration") String duration
    );

}
