package driver.cab.com.ui.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.Gson;

import driver.cab.com.MyApplication;
import driver.cab.com.R;
import driver.cab.com.models.OffRecordAssignedTrip;
import driver.cab.com.realmDB.TripsSignatures;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import io.realm.Realm;

import org.json.JSONObject;

/**
 * Member signature for an assigned trip taken while the app has no server (off record): shows the
 * trip from the cached assigned list (pref "assigned_trips") and keeps the signature on the device
 * (Realm TripsSignatures, by track id). The signature can also be shared as a picture, which marks
 * it as shared.
 */
public class OffRecordTripSignatureFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = OffRecordTripSignatureFragment.class.getName();
    public static final String KEY_TRACK_ID = "track_id";

    private SignaturePad signaturePad;
    private String trackId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackId = getArguments() != null ? getArguments().getString(KEY_TRACK_ID) : null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_off_record_trip_signature, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        signaturePad = view.findViewById(R.id.signature_pad);
        view.findViewById(R.id.clear_btn).setOnClickListener(this);
        view.findViewById(R.id.save_btn).setOnClickListener(this);
        view.findViewById(R.id.share_btn).setOnClickListener(this);
        showTrip(view);

        TripsSignatures saved = MyApplication.getApplication().getRealm()
                .where(TripsSignatures.class).equalTo("tripId", trackId).findFirst();
        if (saved != null && !TextUtils.isEmpty(saved.getBase64Sign())) {
            byte[] bytes = Base64.decode(saved.getBase64Sign(), Base64.NO_WRAP);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) signaturePad.setSignatureBitmap(bitmap);
        }
    }

    private void showTrip(View view) {
        TextView tripIdTV = view.findViewById(R.id.trip_id);
        TextView memberTV = view.findViewById(R.id.member_name);
        TextView pickupTV = view.findViewById(R.id.pickup_address);
        TextView dropOffTV = view.findViewById(R.id.drop_off_address);
        try {
            OffRecordAssignedTrip trips = new Gson().fromJson(
                    SharedPrefers.getString(requireContext(), "assigned_trips", ""), OffRecordAssignedTrip.class);
            if (trips == null || trips.getAssigns() == null) return;
            for (OffRecordAssignedTrip.AssignsJob job : trips.getAssigns()) {
                if (job.getTrackId() != null && job.getTrackId().equalsIgnoreCase(trackId)) {
                    tripIdTV.setText(job.getTripId());
                    if (job.getPriorityClient() != null) memberTV.setText(job.getPriorityClient().getDisplayName());
                    pickupTV.setText(job.getJobOriginAddress());
                    dropOffTV.setText(job.getJobDestinationAddress());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_btn:
                signaturePad.clear();
                break;
            case R.id.save_btn:
                if (signaturePad.isEmpty()) {
                    Utils.showError(getView(), getString(R.string.error_must_field));
                    return;
                }
                saveSignature(false);
                Utils.showNotifier(requireActivity(), getString(R.string.signature_saved), "SUCCESS");
                requireActivity().finish();
                break;
            case R.id.share_btn:
                if (signaturePad.isEmpty()) {
                    Utils.showError(getView(), getString(R.string.error_must_field));
                    return;
                }
                saveSignature(true);
                shareSignature();
                break;
        }
    }

    private String signatureBase64() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        signaturePad.getSignatureBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private void saveSignature(boolean shared) {
        JSONObject object = new JSONObject();
        try {
            object.put("tripId", trackId);
            object.put("base64Sign", signatureBase64());
            object.put("shared", shared);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TripsSignatures signature = new Gson().fromJson(object.toString(), TripsSignatures.class);
        Realm realm = MyApplication.getApplication().getRealm();
        realm.beginTransaction();
        TripsSignatures saved = realm.where(TripsSignatures.class).equalTo("tripId", trackId).findFirst();
        if (saved != null) saved.deleteFromRealm();
        realm.copyToRealm(signature);
        realm.commitTransaction();
    }

    private void shareSignature() {
        try {
            File file = new File(requireContext().getExternalCacheDir(), "signature_" + trackId + ".png");
            FileOutputStream out = new FileOutputStream(file);
            signaturePad.getSignatureBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Uri uri = FileProvider.getUriForFile(requireContext(),
                    requireContext().getApplicationContext().getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, trackId);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getString(R.string.share)));
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showError(getView(), getString(R.string.error_occured));
        }
    }
}
