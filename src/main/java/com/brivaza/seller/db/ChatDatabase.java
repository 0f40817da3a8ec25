/*
 * Static helpers that write chat data through ORMLite DAOs taken from AppManager's database
 * helper. saveMessageContent inserts one message row, and saveMessageItem inserts or updates the
 * message box row for a uid and fid pair. SQL errors are printed and swallowed, so callers cannot
 * tell whether a write took place.
 */
package com.brivaza.seller.db;

import com.brivaza.seller.init.AppManager;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Stores chat messages and the per-friend message box rows in the app database.
 */
public final class ChatDatabase {

    /**
     * Private constructor; only the static methods are meant to be used.
     */
    private ChatDatabase() {
    }

    public static void saveMessageContent(MessageContent content) {
        try {
            Dao<MessageContent, Integer> dao = AppManager.getDatabaseHelper().getDao(MessageContent.class);
            dao.create(content);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the box row of item's uid and fid: an existing row takes the new content and date,
     * keeps its name when item has none, and counts one more unread message when unread is set.
     */
    public static void saveMessageItem(FriendMessageItem item, boolean unread) {
        DatabaseHelper helper = AppManager.getDatabaseHelper();
        try {
            Dao<FriendMessageItem, Integer> dao = helper.getDao(FriendMessageItem.class);
            FriendMessageItem existing = FriendMessageItem.getMessageBox(helper, item.getUid(), item.getFid());
            if (existing == null) {
                // A new box starts at one unread message or at zero.
                item.setMessageNum(unread ? 1 : 0);
                dao.create(item);
            } else {
                // Taking the existing id makes update overwrite that row instead of adding a
                // second box for the pair.
                item.setId(existing.getId());
                // The count adds up: an existing 3 becomes 4 when unread is set and stays 3
                // otherwise.
                item.setMessageNum(existing.getMessageNum() + (unread ? 1 : 0));
                if (item.getName() == null) {
                    item.setName(existing.getName());
                }
                dao.update(item);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
