/*
 * Supplies one application's folders to the folders screen. loadApplication stores the id and maps
 * the repository's application LiveData to a folder list without hidden reports; getFolders
 * returns null until loadApplication has run. Each non-null application also updates noFolders.
 */
package folders;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zennetec.mobilesky.repository.ApplicationRepository;
import com.zennetec.sdk.rest.models.application.ApplicationModel;
import com.zennetec.sdk.rest.models.application.FolderModel;
import com.zennetec.sdk.rest.models.application.report.ReportModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FoldersViewModel extends ViewModel {
    public final ObservableBoolean noFolders = new ObservableBoolean(false);
    private final ApplicationRepository repository;

    private String appId;
    private LiveData<List<FolderModel>> folders;

    @Inject
    FoldersViewModel(ApplicationRepository repository) {
        this.repository = repository;
    }

    public void loadApplication(String appId) {
        this.appId = appId;
        // The map function runs on every application emission while the result is being observed.
        folders = Transformations.map(repository.observeApplication(appId),
            this::onApplicationLoaded);
    }

    @Nullable
    private List onApplicationLoaded(@Nullable ApplicationModel applicationModel) {
        if (applicationModel != null) {
            // This checks the unfiltered list. For example, one folder holding only hidden reports
            // leaves noFolders false while the mapped list is empty.
            noFolders.set(applicationModel.getFolderModels().isEmpty());
            return filterHiddenReports(applicationModel.getFolderModels());
        }
        return null;
    }


    private List<FolderModel> filterHiddenReports(List<FolderModel> folders) {
        List<FolderModel> updatedFolders = new ArrayList<>();
        // Keeps only reports that aren't hidden and drops folders left with none. Kept folders are
        // rebuilt as new FolderModel objects, so the repository's models are not changed.
        for (FolderModel fold : folders) {
            List<ReportModel> filteredReports = new ArrayList<>();
            for (ReportModel report : fold.getReportModels()) {
                if (!report.isHidden()) {
                    filteredReports.add(report);
                }
            }
            if (!filteredReports.isEmpty()) {
                updatedFolders.add(
                    new FolderModel(fold.getId(), fold.getName(), fold.getOrdinal(), filteredReports));
            }
        }
        return updatedFolders;
    }

    public ApplicationModel getApplication() {
        return repository.getApplication(appId);
    }

    public LiveData<ApplicationModel> getApplicationLiveData() {
        // Calls the repository again each time instead of reusing a stored LiveData.
        return repository.observeApplication(appId);
    }

    public LiveData<List<FolderModel>> getFolders() {
        return folders;
    }
}
