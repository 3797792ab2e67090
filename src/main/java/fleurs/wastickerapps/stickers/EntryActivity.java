/*
 * Launch screen that loads and verifies the sticker packs on a background task, then hands them to
 * the next screen. With more than one pack it opens the pack list, with exactly one it opens that
 * pack's details, and then it finishes itself. On any failure it hides the progress view and shows
 * the error text instead. The task holds the activity weakly and is cancelled in onDestroy.
 */
package fleurs.wastickerapps.stickers;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class EntryActivity extends BaseActivity {



    /**
     * Kept in a field so onDestroy can cancel a load that is still running.
     */
    private LoadPacksTask loadTask;
    private View progressView;

    /**
     * Each result pair holds either an error message in first or the verified packs in second,
     * never both; onPostExecute treats a null first as success.
     */
    static class LoadPacksTask extends AsyncTask<Void, Void, Pair<String, ArrayList<StickerPack>>> {
        private final WeakReference<EntryActivity> activityRef;

        LoadPacksTask(EntryActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Pair<String, ArrayList<StickerPack>> doInBackground(Void... voids) {
            try {
                Context activity = activityRef.get();
                if (activity != null){

                    ArrayList<StickerPack> stickerPackList = StickerPackLoader.fetchStickerPacks(activity);
                    // An empty list counts as an error, which also keeps showPacks from calling
                    // get(0) on an empty list.
                    if (stickerPackList.size() == 0) {
                        return new Pair<>("could not find any packs", null);
                    }
                    // Any exception from fetching or verifying reaches the catch below and fails
                    // the whole load, not just that pack.
                    for (StickerPack stickerPack : stickerPackList) {
                        StickerPackInstaller.verify(activity, stickerPack);
                    }
                    return new Pair<>(null,stickerPackList);
                }else {
                    return new Pair<>("could not fetch sticker packs", null);
                }

            } catch (Exception e) {
                Log.e("EntryActivity", "error fetching sticker packs", e);
                // toString is the fallback for an exception with no message, so first is never
                // null on failure and is not mistaken for success.
                return new Pair<>(e.getMessage() != null ? e.getMessage() : e.toString(), null);
            }
        }

        @Override
        protected void onPostExecute(Pair<String, ArrayList<StickerPack>> stringListPair) {
            final  EntryActivity activity = activityRef.get();
            // If the activity has already been garbage collected, the result is dropped.
            if (activity != null){
                if (stringListPair.first != null){
                    activity.showError(stringListPair.first);
                }else {
                        activity.showPacks(stringListPair.second);
                }
            }
        }
    }

    private void showError(String error){
        progressView.setVisibility(View.GONE);
        Log.e("EntryActivity", "error fetching sticker packs, " + error);
        final TextView textView = findViewById(R.id.error_message);
        textView.setText(getString(R.string.error_message, error));
    }

    private void showPacks(ArrayList<StickerPack> stickerPacks) {
        progressView.setVisibility(View.GONE);


        final Intent intent;
        // For example, three packs open the list screen, while a single pack skips the list and
        // opens its details with no up button.
        if (stickerPacks.size() > 1) {
            intent = new Intent(this, StickerPackListActivity.class);
            intent.putParcelableArrayListExtra("sticker_pack_list", stickerPacks);

        } else { // we only have 1 pack, so show the content of that pack
            intent = new Intent(this, StickerPackDetailsActivity.class);
            intent.putExtra("show_up_button", false);
            intent.putExtra("sticker_pack", stickerPacks.get(0));
        }

        startActivity(intent);
        // Finishing removes the entry screen from the back stack, and the zero transition
        // suppresses the switch animation.
        finish();
        overridePendingTransition(0, 0);
    }

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fresco.initialize(this);
        f.a.a.a.a.a(this).a().a(new f.a.a.a.c_2() {
            @Override
            public void a() {
            }

            @Override
            public void a(int i) {
            }
        });
        setContentView(R.layout.activity_entry);
        overridePendingTransition(0, 0);
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        progressView = findViewById(R.id.entry_activity_progress);
        loadTask = new LoadPacksTask(this);
        loadTask.execute();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so a destroyed
        // activity's views are not updated.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }
}
