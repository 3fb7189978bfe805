/*
 * Shows the documents passed in the launching intent under "document_list" as a vertical
 * RecyclerView list, under a styled action bar title. The adapter receives this activity, and
 * showImageViewerDialog opens a preview of one document's image by its URL and name. The action
 * bar home button acts like the back key.
 */
package driver.cab.com.DispatcherModule.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import driver.cab.com.DispatcherModule.adapters.ActiveDriverDocumentAdoptor;
import driver.cab.com.R;
import driver.cab.com.communication.models.UserDocumentInfo;
import driver.cab.com.dialog.DocumentImagePreViewDialog;
import driver.cab.com.ui.BaseActivity;
import driver.cab.com.utils.FontUtils;
import driver.cab.com.utils.Fonts;

import java.util.ArrayList;

public class ActiveDriverDocumentActivity extends BaseActivity {


    /**
     * Holds the adapter built from the intent's document list; it stays null when onCreate finds
     * no such list.
     */
    ActiveDriverDocumentAdoptor activeDriverDocumentAdoptor;

    @BindView(R.id.list)
    RecyclerView recyclerView;

    public static final String KEY_DATA = "driver_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_driver_document);
        ButterKnife.bind(this);
        setActionBarTitle(FontUtils.getStyledTitle(this, R.string.documents, Fonts.helviteca.getName()));

        Intent intent = getIntent();
        if (intent != null) {
            // Without this extra, no adapter or layout manager is set, so the list stays empty.
            if (intent.hasExtra("document_list")) {
                ArrayList<UserDocumentInfo> documentList = intent.getParcelableArrayListExtra("document_list");
                System.out.println(">>>>>>>>>> List Size is :" + documentList.size());
                activeDriverDocumentAdoptor = new ActiveDriverDocumentAdoptor(this, documentList);
                recyclerView = findViewById(R.id.list);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(activeDriverDocumentAdoptor);
            }
        }
    }
    /**
     * Opens a cancelable preview dialog for one document, passing its URL and its name, and
     * registers it with the fragment manager under the tag "checklist_dialog".
     */
    public void showImageViewerDialog(UserDocumentInfo userDocumentInfo) {
        DocumentImagePreViewDialog previewDialog = DocumentImagePreViewDialog.newInstance(this, userDocumentInfo.getDocumentUrl(), userDocumentInfo.getDocumentName());
        previewDialog.setCancelable(true);
        previewDialog.show(getSupportFragmentManager(), "checklist_dialog");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
