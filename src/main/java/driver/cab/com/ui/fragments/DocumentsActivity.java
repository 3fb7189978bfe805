package driver.cab.com.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import driver.cab.com.R;
import driver.cab.com.communication.models.User;
import driver.cab.com.communication.request.RequestAPIs;
import driver.cab.com.communication.request.RequestSignUp;
import driver.cab.com.communication.response.BriefcaseDocuments;
import driver.cab.com.communication.response.SigninResponse;
import driver.cab.com.dialog.DocumentImagePreViewDialog;
import driver.cab.com.dialog.Progress;
import driver.cab.com.signup.SignupBasicFilesFragment;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.ui.CropActivity;
import driver.cab.com.ui.fragments.dummy.ModelSignUpPicture;
import driver.cab.com.utils.UserData;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontButton;
import driver.cab.com.widgets.FontTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The driver's profile photo and documents (briefcase: certificates, drug test, hack licence, and
 * any other documents). Pictures are taken with the camera and cropped; Update sends a new
 * profile photo to /api/users/picture and the new documents to briefcases/documents/{driverId}.
 */
public class DocumentsActivity extends BaseActivity {

    private static final int REQUEST_CODE_CROP_IMAGE = 3456;
    private static final int PROFILE_PICTURE = -1;
    private static final String KEY_ADD_OTHER = "add_other";
    /** The fixed documents, by the key each is sent and stored under; DOCUMENT_NAMES names them, in the same order. */
    public static final String[] DOCUMENTS = {RequestSignUp.DRIVER_HIPPA_PIC, RequestSignUp.DRIVER_FRAUD_PIC,
            RequestSignUp.DRIVER_DEFENSIVE_PIC, RequestSignUp.DRIVER_PATPAS_PIC, RequestSignUp.DRIVER_CPR_PIC,
            RequestSignUp.DRIVER_FIRST_AID_PIC, RequestSignUp.DRIVER_PHYSICAL_PIC, RequestSignUp.DRIVER_DRUG_TEST_PIC,
            RequestSignUp.DRIVER_HACK_PIC};
    public static final int[] DOCUMENT_NAMES = {R.string.hipaa_certificate, R.string.fraud_waste_abuse_certificate,
            R.string.defensive_driver_certificate, R.string.pass_certificate, R.string.cpr_certificate,
            R.string.first_aid_certificate, R.string.physical_medical_exam, R.string.drug_test,
            R.string.county_hack_licence};

    @BindView(R.id.title)
    FontTextView title;
    @BindView(R.id.clender_ic)
    AppCompatCheckBox clenderIc;
    @BindView(R.id.offline_job_indicator)
    ImageView offlineJobIndicator;
    @BindView(R.id.tool_bar)
    Toolbar appToolbarActionbar;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.update)
    FontButton update;
    @BindView(R.id.container)
    LinearLayout container;

    private final List<ModelSignUpPicture> documents = new ArrayList<>();
    private final Map<String, String> serverDocuments = new HashMap<>();
    private MyItemRecyclerViewAdapter adapter;
    private String profilePath;
    private int pictureFor;
    private Progress progress;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documents);
        ButterKnife.bind(this);
        setSupportActionBar(appToolbarActionbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        title.setText(R.string.documents);
        clenderIc.setVisibility(View.GONE);
        offlineJobIndicator.setVisibility(View.GONE);
        progress = new Progress();
        progress.make(this);

        user = UserData.getUser(this);
        if (user != null) {
            content.setText(user.getDisplayName());
            if (user.getProfileImageURL() != null && !user.getProfileImageURL().isEmpty()) {
                Picasso.get().load(user.getProfileImageURL()).placeholder(R.drawable.doc_placeholder).into(image);
            }
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new MyItemRecyclerViewAdapter(this, documents, true) {
            @Override
            public void onListFragmentInteraction(ModelSignUpPicture item, int position) {
                if (KEY_ADD_OTHER.equals(item.getKey())) {
                    OtherDocumentDialogFragment.newInstance().show(getSupportFragmentManager(), "other_document");
                } else {
                    pictureFor = position;
                    EasyImage.openCamera(DocumentsActivity.this, 0);
                }
            }

            @Override
            public void onImageRemoveInteraction(ModelSignUpPicture item, int position) {
                // A replaced server document comes back with its server picture.
                if (!RequestSignUp.OTHER_IMAGES.equals(item.getKey())) {
                    documents.add(position, new ModelSignUpPicture(item.getKey(), item.content,
                            R.drawable.doc_placeholder, serverDocuments.get(item.getKey()), false));
                    notifyDataSetChanged();
                }
            }
        };
        recyclerView.setAdapter(adapter);
        showDocuments();
        loadDocuments();
    }

    private String token() {
        return "JWT " + UserData.getToken(this);
    }

    private void showDocuments() {
        documents.clear();
        for (int i = 0; i < DOCUMENTS.length; i++) {
            documents.add(new ModelSignUpPicture(DOCUMENTS[i], getString(DOCUMENT_NAMES[i]), R.drawable.doc_placeholder,
                    serverDocuments.get(DOCUMENTS[i]), false));
        }
        documents.add(new ModelSignUpPicture(KEY_ADD_OTHER, getString(R.string.other_document),
                R.drawable.doc_placeholder, "", false));
        adapter.notifyDataSetChanged();
    }

    private void loadDocuments() {
        if (user == null || user.getId() == null) return;
        getRetrofit().create(RequestSignUp.class).getDriverDocs(token(), user.getId()).enqueue(new Callback<BriefcaseDocuments>() {
            @Override
            public void onResponse(Call<BriefcaseDocuments> call, Response<BriefcaseDocuments> response) {
                if (!response.isSuccessful() || response.body() == null) return;
                try {
                    JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                    for (String document : DOCUMENTS) {
                        serverDocuments.put(document, object.optString(document, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showDocuments();
            }

            @Override
            public void onFailure(Call<BriefcaseDocuments> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Adds a document that is not in the fixed list; called by OtherDocumentDialogFragment.
     */
    public void addOtherDocument(String name, String path) {
        documents.add(documents.size() - 1, new ModelSignUpPicture(RequestSignUp.OTHER_IMAGES, name,
                R.drawable.doc_placeholder, path, true));
        adapter.notifyDataSetChanged();
    }

    public void showImageViewerDialog(ModelSignUpPicture item) {
        if (item.getImaeg64().isEmpty()) return;
        String path = item.getImaeg64().startsWith("https://") || item.getImaeg64().startsWith("http://")
                ? item.getImaeg64() : "file://" + item.getImaeg64();
        DocumentImagePreViewDialog dialog = DocumentImagePreViewDialog.newInstance(this, path, item.content);
        dialog.setCancelable(true);
        dialog.show(getSupportFragmentManager(), "image_dialog");
    }

    @OnClick({R.id.main, R.id.update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main:
                pictureFor = PROFILE_PICTURE;
                EasyImage.openCamera(this, 0);
                break;
            case R.id.update:
                uploadProfilePicture();
                break;
        }
    }

    private void uploadProfilePicture() {
        if (profilePath == null) {
            uploadDocuments(false);
            return;
        }
        Map<String, RequestBody> params = new HashMap<>();
        SignupBasicFilesFragment.putFile(params, RequestSignUp.newProfilePicture, new File(profilePath));
        progress.show();
        getRetrofit().create(RequestAPIs.class).uploadPhoto(token(), params).enqueue(new Callback<SigninResponse>() {
            @Override
            public void onResponse(Call<SigninResponse> call, Response<SigninResponse> response) {
                progress.dismiss();
                SigninResponse resp = response.body();
                if (response.isSuccessful() && resp != null && resp.isSuccess() && resp.getUser() != null) {
                    user = resp.getUser();
                    UserData.persistProfileUpdate(DocumentsActivity.this, user);
                    profilePath = null;
                    uploadDocuments(true);
                } else {
                    Utils.showError(recyclerView, resp != null && resp.getMessage() != null ? resp.getMessage() : getString(R.string.error_occured));
                }
            }

            @Override
            public void onFailure(Call<SigninResponse> call, Throwable t) {
                t.printStackTrace();
                progress.dismiss();
                Utils.showError(recyclerView, getString(R.string.error_internet));
            }
        });
    }

    private void uploadDocuments(boolean photoSent) {
        Map<String, RequestBody> params = new HashMap<>();
        StringBuilder otherNames = new StringBuilder();
        int others = 0;
        for (ModelSignUpPicture document : documents) {
            if (!document.isStatus()) continue;
            if (RequestSignUp.OTHER_IMAGES.equals(document.getKey())) {
                SignupBasicFilesFragment.putFile(params, RequestSignUp.OTHER_IMAGES + "[" + others++ + "]", new File(document.getImaeg64()));
                otherNames.append(otherNames.length() > 0 ? "," : "").append(document.content);
            } else {
                SignupBasicFilesFragment.putFile(params, document.getKey(), new File(document.getImaeg64()));
            }
        }
        if (params.isEmpty()) {
            // The photo alone was the update; with nothing picked at all, nothing is sent.
            if (photoSent) Utils.showNotifier(this, getString(R.string.documents_updated), "SUCCESS");
            else Utils.showError(recyclerView, getString(R.string.pick_document_first));
            return;
        }
        if (others > 0) SignupBasicFilesFragment.putText(params, RequestSignUp.OTHER_IMAGES_NAME, otherNames.toString());
        progress.show();
        getRetrofit().create(RequestSignUp.class).uploadDriverDoc(token(), user.getId(), params).enqueue(new Callback<BriefcaseDocuments>() {
            @Override
            public void onResponse(Call<BriefcaseDocuments> call, Response<BriefcaseDocuments> response) {
                progress.dismiss();
                if (response.isSuccessful()) {
                    Utils.showNotifier(DocumentsActivity.this, getString(R.string.documents_updated), "SUCCESS");
                    loadDocuments();
                } else {
                    Utils.showError(recyclerView, getString(R.string.error_occured));
                }
            }

            @Override
            public void onFailure(Call<BriefcaseDocuments> call, Throwable t) {
                t.printStackTrace();
                progress.dismiss();
                Utils.showError(recyclerView, getString(R.string.error_internet));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CODE_CROP_IMAGE) {
            String path = data.getStringExtra("image-path");
            if (path == null) return;
            if (pictureFor == PROFILE_PICTURE) {
                profilePath = path;
                Picasso.get().load(new File(path)).memoryPolicy(MemoryPolicy.NO_CACHE).into(image);
            } else if (pictureFor < documents.size()) {
                documents.get(pictureFor).setImaeg64(path);
                documents.get(pictureFor).setStatus(true);
                adapter.notifyDataSetChanged();
            }
            return;
        }
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePicked(File file, EasyImage.ImageSource source, int type) {
                Intent intent = new Intent(DocumentsActivity.this, CropActivity.class);
                intent.putExtra("image-path", file.getPath());
                startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
