/*
 * Lets a user pick, crop and upload a product's internal image and up to three online-store
 * images, then sends them to the server as a multipart request. onCreate calls init, which reads
 * the company id and token, builds the authorization header, wires every click listener and reads
 * the Product from the intent, whose details are then fetched to show images already saved. A
 * click records the target slot in mImageViewId and isOnlineStoreImageSelected, checks storage
 * permission and opens the gallery with request code 107. The picked image goes to Croppy with
 * request code 101, and the cropped URI is stored in its slot field, shown, and uploaded. Network
 * callbacks return early once onDestroy has set bi to null.
 */
package com.pelnono.keepsales.mobile.app.ui.product;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.elvalia.aspectratiorecyclerviewlib.aspectratio.model.AspectRatio;
import com.elvalia.croppylib.Croppy;
import com.elvalia.croppylib.main.CropRequest;
import com.elvalia.croppylib.main.CroppyTheme;
import com.elvalia.croppylib.main.StorageType;
import com.squareup.picasso.Picasso;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.api.ImageUploadRetrofitClient;
import com.pelnono.keepsales.mobile.app.api.RetrofitClient;
import com.pelnono.keepsales.mobile.app.databinding.ActivityUploadProductImagesBinding;
import com.pelnono.keepsales.mobile.app.model.Product;
import com.pelnono.keepsales.mobile.app.response.MessageResponse;
import com.pelnono.keepsales.mobile.app.response.ProductResponse;
import com.pelnono.keepsales.mobile.app.util.FileUtils;
import com.pelnono.keepsales.mobile.app.util.FirebaseAnalyticsEvent;
import com.pelnono.keepsales.mobile.app.util.MultiPart;
import com.pelnono.keepsales.mobile.app.util.SharedPrefManager;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadProductImagesActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "UploadProductImg";
    /**
     * Static, so these three values are shared by every instance of this screen. init overwrites
     * them each time an instance is created.
     */
    private static int mCompanyId;
    private static String mToken;
    private static HashMap<String, String> mHeader;

    /**
     * The images chosen on this screen. validateImageURI sends every non-null one, so each upload
     * resends all images chosen so far, not just the latest.
     */
    public Uri mFirstImageURI;
    public Uri mSecondImageURI;
    public Uri mThirdImageURI;
    /**
     * Holds the cropped internal image. It is sent as the internal_img part with every upload from
     * any slot.
     */
    public Uri mInternalImageURI;

    private ActivityUploadProductImagesBinding bi;

    /**
     * URI returned by the gallery picker, used only as the source for the crop request.
     */
    private Uri photoUri;
    /**
     * Latest URI returned by the cropper, copied into whichever slot field the pending choice
     * targets.
     */
    private Uri mCroppedImageResultURI;
    private Product mProduct;
    private MultiPart mMultiPart;
    /**
     * Online slot (productImage1, productImage2 or productImage3) that the next cropped image
     * fills. It is only read when isOnlineStoreImageSelected is true.
     */
    private int mImageViewId;

    /**
     * Decides in onActivityResult whether a cropped image goes to the internal slot (false) or to
     * the online slot named by mImageViewId (true).
     */
    private boolean isOnlineStoreImageSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bi = ActivityUploadProductImagesBinding.inflate(getLayoutInflater());
        setContentView(bi.getRoot());

        init();
    }

    private void init() {
        mCompanyId = SharedPrefManager.getInstance(this).getUserCompanyId();
        mToken = SharedPrefManager.getInstance(this).getUserToken();

        mHeader = new HashMap<>();
        // The same header map is sent with both the product-detail request and the image-upload
        // request.
        mHeader.put(getString(R.string.key_authorization), " Bearer " + mToken);

        // Used only to build the img_3 part. The other parts come from this class's own
        // prepareFilePart.
        mMultiPart = new MultiPart(this);

        bi.closeButton.setOnClickListener(this);
        bi.internalImageChangeButton.setOnClickListener(this);
        bi.selectOnlineStoreImageButton1.setOnClickListener(this);
        bi.selectOnlineStoreImageButton2.setOnClickListener(this);
        bi.selectOnlineStoreImageButton3.setOnClickListener(this);
        bi.internalProductImage.setOnClickListener(this);
        bi.productImage1.setOnClickListener(this);
        bi.productImage2.setOnClickListener(this);
        bi.productImage3.setOnClickListener(this);
        bi.changeButton1.setOnClickListener(this);
        bi.changeButton2.setOnClickListener(this);
        bi.changeButton3.setOnClickListener(this);

        getIntentData();
    }

    private void getIntentData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The caller must supply the product under this key, because the next line reads its
            // name straight away.
            mProduct = extras.getParcelable(getString(R.string.key_product));
            bi.hintText.setText("for " + mProduct.getProduct_name() + " in your inventory");
            // Only positive ids lead to a fetch. For a product with id 0 or below, no saved images
            // are loaded and all slots start empty.
            if (mProduct.getProduct_id() > 0 && mProduct.getProduct_id() != -1)
                viewProductDetails(mProduct.getProduct_id());
        }
    }

    private void viewProductDetails(final int productId) {
        bi.progressBar.setVisibility(View.VISIBLE);

        Call<ProductResponse> call = RetrofitClient.getInstance().getApi().getProductDetail(mHeader, mCompanyId, productId);
        call.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProductResponse> call, @NonNull Response<ProductResponse> response) {
                // bi is null once onDestroy has run, so a response that arrives after the screen
                // is gone changes no views.
                if (bi == null) return;
                // On a non-200 reply or an empty body, no images are shown and only the progress
                // bar is hidden.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    showProductImages(response.body().getProduct());
                }

                bi.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<ProductResponse> call, @NonNull Throwable t) {
                if (bi == null) return;
                bi.progressBar.setVisibility(View.GONE);
                // The indefinite snackbar's retry action repeats the fetch for the same product
                // id.
                Snackbar.make(bi.parentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.text_retry), (view) -> viewProductDetails(productId)).show();
            }
        });
    }

    /**
     * Reveals the add button for slot 2 only when image 1 exists, and for slot 3 only when image 2
     * exists, so online slots are offered in order. Each saved image is then loaded into its view
     * with a placeholder.
     */
    private void showProductImages(Product product) {
        //<->---  Show the ADD Buttons  ---<->//
        if (product.getProduct_image_1() != null) {
            bi.selectOnlineStoreImageButton2.setVisibility(View.VISIBLE);
        }

        if (product.getProduct_image_2() != null) {
            bi.selectOnlineStoreImageButton3.setVisibility(View.VISIBLE);
        }

        //<->---  Show INTERNAL PRODUCT IMAGE  ---<->//
        if (product.getProduct_internal_image() != null) {
            bi.internalImageChangeButton.setVisibility(View.VISIBLE);
            // Fixes the layout height before the image is loaded so the CENTER_CROP view has a set
            // area to fill.
            getViewHeight(bi.internalProductImageLayout);
            bi.internalProductImage.setBackground(null);
            bi.internalProductImage.setAdjustViewBounds(true);
            bi.internalProductImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bi.internalProductImage.setPadding(0, 0, 0, 0);
            Picasso.get().load(product.getProduct_internal_image()).placeholder(R.drawable.placeholder_bg).into(bi.internalProductImage);
        }


        //<->---  Show ONLINE PRODUCT IMAGES  ---<->//
        if (product.getProduct_image_1() != null) {
            bi.changeButton1.setVisibility(View.VISIBLE);
            getViewHeight(bi.onlineStoreImageLayout1);
            bi.productImage1.setBackground(null);
            bi.productImage1.setAdjustViewBounds(true);
            bi.productImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bi.productImage1.setPadding(0, 0, 0, 0);
            Picasso.get().load(product.getProduct_image_1()).placeholder(R.drawable.placeholder_bg).into(bi.productImage1);
        }

        if (product.getProduct_image_2() != null) {
            bi.changeButton2.setVisibility(View.VISIBLE);
            getViewHeight(bi.onlineStoreImageLayout2);
            bi.productImage2.setBackground(null);
            bi.productImage2.setAdjustViewBounds(true);
            bi.productImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bi.productImage2.setPadding(0, 0, 0, 0);
            Picasso.get().load(product.getProduct_image_2()).placeholder(R.drawable.placeholder_bg).into(bi.productImage2);
        }

        if (product.getProduct_image_3() != null) {
            bi.changeButton3.setVisibility(View.VISIBLE);
            getViewHeight(bi.onlineStoreImageLayout3);
            bi.productImage3.setBackground(null);
            bi.productImage3.setAdjustViewBounds(true);
            bi.productImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bi.productImage3.setPadding(0, 0, 0, 0);
            Picasso.get().load(product.getProduct_image_3()).placeholder(R.drawable.placeholder_bg).into(bi.productImage3);
        }
    }

    /**
     * Sets rather than reads the layout's height: it is forced to 900 pixels, since LayoutParams
     * heights are in pixels.
     */
    private void getViewHeight(RelativeLayout productImageLayout) {
        ViewGroup.LayoutParams layoutParams = productImageLayout.getLayoutParams();
        layoutParams.height = 900;
        productImageLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Each online slot can be opened from three views (the image, its change button and its
        // add button), and all three route to the same slot.
        switch (v.getId()) {

            //<->---  Close Button  ---<->//
            case R.id.closeButton:
                finish();
                break;

            //<->---  Internal Product Image  ---<->//
            case R.id.internalProductImage:
            case R.id.internalImageChangeButton:
                chooseInternalProductImage();
                isOnlineStoreImageSelected = false;
                break;

            //<->---  Online Product Images  ---<->//
            case R.id.productImage1:
            case R.id.changeButton1:
            case R.id.selectOnlineStoreImageButton1:
                // The slot is recorded after the picker is launched. This works because the result
                // only comes back later through onActivityResult, by which time mImageViewId and
                // the flag are set.
                chooseOnlineStoreImages();
                mImageViewId = R.id.productImage1;
                isOnlineStoreImageSelected = true;
                break;
            case R.id.productImage2:
            case R.id.changeButton2:
            case R.id.selectOnlineStoreImageButton2:
                chooseOnlineStoreImages();
                mImageViewId = R.id.productImage2;
                isOnlineStoreImageSelected = true;
                break;
            case R.id.productImage3:
            case R.id.changeButton3:
            case R.id.selectOnlineStoreImageButton3:
                chooseOnlineStoreImages();
                mImageViewId = R.id.productImage3;
                isOnlineStoreImageSelected = true;
                break;
        }
    }

    private void chooseOnlineStoreImages() {
        // On API 23 (M) and above the gallery opens if either storage permission is already
        // granted. Otherwise the request uses code 120, which onRequestPermissionsResult matches.
        // Below API 23 no runtime check is made.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openSingleGalleryIntent();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                displayErrorMessage(getString(R.string.text_permission_product_image_required));
                ActivityCompat.requestPermissions(this, perms, 120);
            } else {
                ActivityCompat.requestPermissions(this, perms, 120);
            }
        } else {
            openSingleGalleryIntent();
        }
    }

    /**
     * Same permission and picker flow as chooseOnlineStoreImages. The difference lies only in the
     * flag that onClick sets afterwards.
     */
    private void chooseInternalProductImage() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openSingleGalleryIntent();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                displayErrorMessage(getString(R.string.text_permission_product_image_required));
                ActivityCompat.requestPermissions(this, perms, 120);
            } else {
                ActivityCompat.requestPermissions(this, perms, 120);
            }
        } else {
            openSingleGalleryIntent();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is READ_EXTERNAL_STORAGE given the order of
        // perms. The slot chosen at click time is still held, so the picked image still reaches
        // the right slot.
        if (requestCode == 120 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openSingleGalleryIntent();
        }
    }

    // Get Image from gallery intent
    private void openSingleGalleryIntent() {
        // Any app that returns content of type image can answer. The result comes back to
        // onActivityResult with request code 107.
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, 107);
    }

    /**
     * Shows the message in an untitled dialog whose single OK button only dismisses it.
     */
    private void displayErrorMessage(String error) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(null);
        alert.setMessage(error);

        alert.setPositiveButton(R.string.text_ok, (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //<->---  Pick Image from Gallery  ---<->//
        if (requestCode == 107 && resultCode == RESULT_OK) {
            photoUri = data.getData();
            // The arguments are the source URI, request code 101 (returned to this method when
            // cropping ends), external storage for the output, a free aspect ratio, and the app's
            // primary color as the theme.
            CropRequest.Auto cropRequest = new CropRequest.Auto(
                    photoUri,
                    101,
                    StorageType.EXTERNAL,
                    Collections.singletonList(AspectRatio.ASPECT_FREE),
                    new CroppyTheme(R.color.colorPrimary)
            );
            Croppy.INSTANCE.start(this, cropRequest);
        }

        //<->---  Cropped Image URI  ---<->//
        if (requestCode == 101 && resultCode == RESULT_OK) {
            mCroppedImageResultURI = data.getData();

            if (isOnlineStoreImageSelected) {
                switch (mImageViewId) {
                    case R.id.productImage1:
                        mFirstImageURI = mCroppedImageResultURI;

                        showAndSaveProductImageChanges(mFirstImageURI, bi.productImage1, bi.changeButton1, bi.image1ProgressBar);
                        break;
                    case R.id.productImage2:
                        mSecondImageURI = mCroppedImageResultURI;

                        showAndSaveProductImageChanges(mSecondImageURI, bi.productImage2, bi.changeButton2, bi.image2ProgressBar);
                        break;
                    case R.id.productImage3:
                        mThirdImageURI = mCroppedImageResultURI;

                        showAndSaveProductImageChanges(mThirdImageURI, bi.productImage3, bi.changeButton3, bi.image3ProgressBar);
                        break;
                }

                //<->---  Show the ADD Buttons if default images are available  ---<->//
                if (mFirstImageURI != null) {
                    bi.selectOnlineStoreImageButton2.setVisibility(View.VISIBLE);
                }

                if (mSecondImageURI != null) {
                    bi.selectOnlineStoreImageButton3.setVisibility(View.VISIBLE);
                }
            } else {
                mInternalImageURI = mCroppedImageResultURI;

                // Uses the internal slot's own progress bar, so only that slot shows upload
                // progress.
                showAndSaveProductImageChanges(mInternalImageURI, bi.internalProductImage, bi.internalImageChangeButton, bi.internalImageProgressBar);
            }
        }
    }

    /**
     * Shows the cropped image in the slot at once, then starts an upload built from every chosen
     * slot. The given progress bar tracks that request.
     */
    private void showAndSaveProductImageChanges(Uri mImageURI, AppCompatImageView productImage, AppCompatButton changeButton, ProgressBar progressBar) {
        changeButton.setVisibility(View.VISIBLE);
        productImage.setBackground(null);
        productImage.setAdjustViewBounds(true);
        productImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        productImage.setPadding(0, 0, 0, 0);
        // Picasso loads the local cropped file from its URI string. The placeholder shows while it
        // decodes.
        Picasso.get().load(mImageURI.toString()).placeholder(R.drawable.placeholder_bg).into(productImage);

        validateImageURI(mProduct, progressBar);
    }

    //<->---  Create Request Body  ---<->//
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                descriptionString, MediaType.parse("text/plain"));
    }

    //<->---  Prepare multipart data  ---<->//
    @NonNull
    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        // use the FileUtils to get the actual file by uri
        File file = FileUtils.getFile(this, fileUri);

        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("image/jpeg"));

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * A slot never chosen leaves its part null, so the call is passed null for that field. For
     * example, if only the internal image and image 2 were chosen, choosing image 2 sends
     * internal_img and img_2, while img_1 and img_3 are null.
     */
    private void validateImageURI(Product product, ProgressBar progressBar) {
        MultipartBody.Part mInternalImage = null;
        MultipartBody.Part mImage1 = null, mImage2 = null, mImage3 = null;

        if (mInternalImageURI != null)
            mInternalImage = prepareFilePart("internal_img", mInternalImageURI);
        if (mFirstImageURI != null)
            mImage1 = prepareFilePart("img_1", mFirstImageURI);
        if (mSecondImageURI != null)
            mImage2 = prepareFilePart("img_2", mSecondImageURI);
        if (mThirdImageURI != null)
            mImage3 = mMultiPart.prepareFilePart("img_3", mThirdImageURI);

        saveProductImageChanges(product, mInternalImage, mImage1, mImage2, mImage3, progressBar);
    }

    //<->---  Save Product Images  ---<->//
    private void saveProductImageChanges(Product product, MultipartBody.Part mInternalImage, MultipartBody.Part mImage1, MultipartBody.Part mImage2, MultipartBody.Part mImage3, ProgressBar progressBar) {
        //<->---  Create Request Body  ---<->//
        RequestBody companyId = createPartFromString(String.valueOf(mCompanyId));
        // The product id comes from the Product passed in the intent, not from the fetched
        // details.
        RequestBody productId = createPartFromString(String.valueOf(product.getProduct_id()));

        // Only the progress bar of the slot that started this upload is shown, even though the
        // request may carry other slots' images.
        progressBar.setVisibility(View.VISIBLE);

        // Uploads go through ImageUploadRetrofitClient, while details are fetched through
        // RetrofitClient.
        Call<MessageResponse> call = ImageUploadRetrofitClient.getInstance().getApi().saveProductImageChanges(mHeader, companyId, productId, mInternalImage, mImage1, mImage2, mImage3);
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponse> call, @NonNull Response<MessageResponse> response) {
                if (bi == null) return;
                // A success shows a confirmation and records an edit-inventory analytics event.
                if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
                    Snackbar.make(bi.parentLayout, getString(R.string.msg_image_uploaded), Snackbar.LENGTH_LONG).show();
                    FirebaseAnalyticsEvent.getInstance(UploadProductImagesActivity.this).recordEditInventoryEvent();
                } else {
                    // Starts with the generic network message. It is replaced by the server's
                    // message when the error body parses as a MessageResponse with a non-null
                    // message. A JSON parse failure keeps the default.
                    String message = getString(R.string.error_msg_network_failed);
                    try {
                        if (response.errorBody() != null) {
                            MessageResponse errorResponse = new Gson().fromJson(response.errorBody().charStream(), MessageResponse.class);
                            if (errorResponse != null && errorResponse.getMessage() != null)
                                message = errorResponse.getMessage();
                        }
                    } catch (JsonParseException ignored) {
                    }
                    Snackbar.make(bi.parentLayout, message, Snackbar.LENGTH_LONG).show();
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<MessageResponse> call, @NonNull Throwable t) {
                if (bi == null) return;
                progressBar.setVisibility(View.GONE);

                // Retry resends the parts already built for this call instead of reading the slot
                // URIs again, so an image chosen after the failure is not in the retried request.
                Snackbar.make(bi.parentLayout, getString(R.string.error_msg_network_failed), Snackbar.LENGTH_INDEFINITE).setAction(getString(R.string.text_retry), (view) -> saveProductImageChanges(product, mInternalImage, mImage1, mImage2, mImage3, progressBar)).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the binding is the signal each network callback checks before it touches any
        // views.
        bi = null;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already ends the activity by default, and finish is then called as
        // well.
        super.onBackPressed();
        finish();
    }
}
