/*
 * Lets the tenant photograph a problem with the current unit and send it with comments.
 * setUpActivity inflates the form and fixes the picture path. takePicture hands that path to the
 * camera app, and onActivityResult accepts the file only on success. send checks both inputs, then
 * uploads them together with the unit id, showing a progress dialog until the answer comes back.
 */
package com.drasavel.storage.report;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.androidnetworking.error.ANError;
import com.drasavel.storage.ActivityCallbacks;
import com.drasavel.storage.BaseFragmentActivity;
import com.drasavel.storage.R;
import com.drasavel.storage.databinding.ReportFragmentBinding;
import com.drasavel.storage.models.Unit;
import com.drasavel.storage.services.DrasaVelApiService;
import com.drasavel.storage.services.DrasaVelServiceResponseListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports an issue with the current unit to the office: a picture taken with the camera and
 * comments, sent as one upload.
 */
public class ReportActivity extends BaseFragmentActivity implements ActivityCallbacks {

    /**
     * Matched in onActivityResult so that only the camera's own result sets the picture.
     */
    private static final int TAKE_PICTURE_REQUEST = 3101;

    private ReportFragmentBinding binding;
    /** The camera writes here; the file is kept as the picture once the camera reports success. */
    private File pictureFile;
    /**
     * Null until a capture succeeds; send refuses to upload without it.
     */
    private File picture;

    public static Intent createIntent(Context context) {
        return new Intent(context, ReportActivity.class);
    }

    @Override
    protected void setUpActivity() {
        FrameLayout container = findViewById(R.id.fragment);
        // Clears the container first so the inflated form is its only child.
        container.removeAllViews();
        binding = ReportFragmentBinding.inflate(getLayoutInflater(), container, true);
        setActionBarTitle(R.string.report_issue, true);
        Unit unit = prefsHelper.getCurrentUnit();
        if (unit != null) {
            binding.name.setText(getString(R.string.home_unit_title, unit.unitName));
        }
        // Each capture writes to the same app-private file, so a retake replaces the earlier
        // picture.
        pictureFile = new File(new File(getFilesDir(), "reports"), "report.jpg");
        binding.camera.setOnClickListener(v -> takePicture());
        binding.send.setOnClickListener(v -> send());
    }

    private void takePicture() {
        // The folder must exist before the camera writes into it; getUriForFile needs a provider
        // with this authority whose paths include that folder.
        pictureFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", pictureFile));
        // Lets the camera app write to the content URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, TAKE_PICTURE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PICTURE_REQUEST && resultCode == Activity.RESULT_OK) {
            picture = pictureFile;
        }
    }

    private void send() {
        String comments = binding.comments.getText().toString().trim();
        // The picture is checked before the comments, so with both missing only the picture
        // message appears.
        if (picture == null) {
            showMessage(getString(R.string.report_picture_required));
            return;
        }
        if (comments.isEmpty()) {
            showMessage(getString(R.string.report_comments_required));
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("unit_id", prefsHelper.getCurrentUnit().id);
            body.put("comments", comments);
        } catch (JSONException e) {
            // put only fails on a non-finite number or a null key, and neither applies to these
            // values, so this is treated as impossible.
            throw new IllegalStateException(e);
        }
        HashMap<String, File> files = new HashMap<>();
        files.put("picture", picture);
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.loading));
        progress.show();
        // The picture goes as the multipart file part "picture" alongside the JSON fields; the
        // dialog is dismissed on both the success and the error path.
        DrasaVelApiService.getInstance().uploadFileRequest("reports", files, body, new DrasaVelServiceResponseListener() {
            @Override
            public void onResponse(JSONObject response, boolean forceUpdate) {
                progress.dismiss();
                Toast.makeText(ReportActivity.this, R.string.report_sent, Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onError(ANError error, ArrayList<String> errors) {
                progress.dismiss();
                // Shows the server's first error when there is one, else the generic failure text.
                showMessage(errors.isEmpty() ? getString(R.string.report_failed) : errors.get(0));
            }
        });
    }

    private void showMessage(String message) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(R.string.dismiss, null)
                .show();
    }

    @Override
    protected boolean hasFloatingNav() {
        return true;
    }
}
