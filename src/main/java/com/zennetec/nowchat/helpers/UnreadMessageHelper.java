package com.zennetec.nowchat.helpers;

import com.zennetec.nowchat.network.StartSessionInformation;
import com.zennetec.nowchat.repo.ConversationItem;
import com.zennetec.nowchat.repo.SessionInformationDao;
import com.zennetec.nowchat.utilities.display.DisplayOrientationProvider;

import java.util.List;

import javax.inject.Inject;

/**
 * Decides where ViewModelTransformer puts the unread-messages divider, from the last read
 * message id the stored session holds.
 */
public class UnreadMessageHelper {

    private final SessionInformationDao sessionInformationDao;
    private final DisplayOrientationProvider displayOrientationProvider;

    @Inject
    public UnreadMessageHelper(SessionInformationDao sessionInformationDao,
            DisplayOrientationProvider displayOrientationProvider) {
        this.sessionInformationDao = sessionInformationDao;
        this.displayOrientationProvider = displayOrientationProvider;
    }

    /** The item at index is the last read message and more items follow it. */
    public boolean isUnreadMessageBoundary(int index, List<ConversationItem> conversationItems) {
        if (index < 0 || index >= conversationItems.size() - 1) {
            return false;
        }
        String lastReadMessageId = lastReadMessageId();
        return lastReadMessageId != null
                && lastReadMessageId.equals(conversationItems.get(index).getMessageId());
    }

    /**
     * The items after index start the session's current conversation and none of them has been
     * read yet (the last read message is not among them).
     */
    public boolean isUnreadNewConversationBoundary(int index, List<ConversationItem> conversationItems) {
        if (index < 0 || index >= conversationItems.size() - 1) {
            return false;
        }
        StartSessionInformation session = sessionInformationDao.get();
        if (session == null || session.getConversationId() == null) {
            return false;
        }
        String currentConversationId = session.getConversationId();
        if (!currentConversationId.equals(conversationItems.get(index + 1).getConversationId())) {
            return false;
        }
        String lastReadMessageId = session.getLastReadMessageId();
        for (int i = index + 1; i < conversationItems.size(); i++) {
            ConversationItem item = conversationItems.get(i);
            if (!currentConversationId.equals(item.getConversationId())) {
                break;
            }
            if (item.getMessageId().equals(lastReadMessageId)) {
                return false;
            }
        }
        return true;
    }

    private String lastReadMessageId() {
        StartSessionInformation session = sessionInformationDao.get();
        return session == null ? null : session.getLastReadMessageId();
    }
}
