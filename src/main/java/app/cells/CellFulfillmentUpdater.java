/*
 * Recomputes the fulfilled flag of each cell in a list, in place, according to the cell type. A
 * video counts as fulfilled once it has been played or once its URL is known to the document
 * repository. A text cell with a link action counts once clicked or once its link URL is known. An
 * attachment cell needs at least one attachment, and a checklist needs every item checked or no
 * items at all. Media that is not video is always fulfilled, and any other cell type is left
 * unchanged.
 */
package app.cells;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LinkActionModel;
import com.zennetec.sdk.rest.models.general.Link;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextCell;

import java.util.List;

import javax.inject.Inject;

import util.CollectionUtils;

/**
 * Updates the fulfilled state of a list of cells from their content and from the URLs known to
 * the document repository.
 */
public class CellFulfillmentUpdater {

  private final DocumentRepository repository;

  @Inject
  CellFulfillmentUpdater(final DocumentRepository repository) {
    this.repository = repository;
  }

  /**
   * A null list is ignored. Cells are changed in place and nothing is returned.
   */
  void updateFulfillment(final List<Cell> cells) {
    if (cells == null) return;

    // Update the fulfillment of cells whose state can update when the document updates
    for (Cell cell : cells) {
      // Starts false for each cell, so a cell is only fulfilled when its own branch proves it.
      boolean isFulfilled = false;
      switch (cell.getType()) {
        case MEDIA_PDF:
        case MEDIA:
          if (cell instanceof MediaCell) {
            MediaCell mediaCell = (MediaCell) cell;
            MediaModel media = mediaCell.getMedia();

            if (media.getType() == MediaModel.Type.VIDEO) {
              UrlModel media_url = media.getUrl();

              // A URL known to the repository counts as one play. The count is set to 1, which
              // overwrites a higher earlier count but keeps it above zero.
              if (media_url != null && repository.hasUrl(media_url)) {
                mediaCell.setPlayCount(1);
              }

              // A count above zero from an earlier play also fulfils the cell when the URL is not
              // in the repository.
              if (mediaCell.getPlayCount() > 0) isFulfilled = true;

              mediaCell.setFulfilled(isFulfilled);
            } else {
              mediaCell.setFulfilled(true);
            }
          }

          break;
        case TEXT:
          if (cell instanceof TextCell) {
            TextCell textCell = (TextCell) cell;
            ActionModel action = cell.getAction();

            // Text cells with any other kind of action, or none, keep their current fulfilled
            // flag.
            if (action instanceof LinkActionModel) {
              Link link = ((LinkActionModel) action).getLink();
              if (link != null && link.getUrl() != null) {
                // A known link URL counts as one click. For example, a click count of 0 becomes 1,
                // and the cell is then fulfilled.
                if (repository.hasUrl(link.getUrl())) {
                  textCell.setClickCount(1);
                }
              }

              if (textCell.getClickCount() > 0) isFulfilled = true;

              textCell.setFulfilled(isFulfilled);
            }
          }

          break;
        case ATTACHMENT:
          if (cell instanceof AttachmentCell) {
            AttachmentCell attCell = (AttachmentCell) cell;
            // Null and empty attachment lists both leave the cell unfulfilled.
            isFulfilled = attCell.getAttachments() != null && !attCell.getAttachments().isEmpty();

            attCell.setFulfilled(isFulfilled);
          }

          break;
        case CHECKLIST:
          if (cell instanceof ChecklistCell) {
            ChecklistCell checklistCell = (ChecklistCell) cell;
            List<ChecklistCell.Item> items = checklistCell.getItems();
            // An empty list counts as fulfilled. For example, items [checked, unchecked] give
            // false, while [checked, checked] give true.
            if (items.size() == 0 || CollectionUtils.allMatch(items, ChecklistCell.Item::isChecked)) {
              isFulfilled = true;
            }
            checklistCell.setFulfilled(isFulfilled);
          }

          break;
      }
    }
  }
}
