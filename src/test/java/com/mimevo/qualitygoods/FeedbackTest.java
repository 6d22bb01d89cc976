/*
 * Drives the feedback screen under Robolectric against the in-process shop server and checks the
 * rows it leaves in the feedbacks table. The first test makes one picture upload fail by deleting
 * its file, confirms that nothing is stored, then restores the file and submits again. It then
 * checks the single stored row: owner, trimmed text, contact and two picture URLs whose bytes
 * match PNG. The second test shows that a blank opinion is refused on the device before any row
 * exists, and that a later text-only submission is stored with an empty picture array.
 */
package com.mimevo.qualitygoods;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimevo.qualitygoods.aty.FeedbackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import shopserver.ShopServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/** The feedback form (我的设置 → 留言反馈): opinion, pictures and contact stored with the signed-in user. */
public class FeedbackTest extends ShopTest {
    @Test
    public void opinionWithTwoPicturesAndContactIsStoredWithTheUser() throws Exception {
        // The uid assertion further down expects this sign-in to be the user stored with uid 1.
        signIn(MOBILE);
        FeedbackActivity fb = open(FeedbackActivity.class, null);
        ((EditText) fb.findViewById(R.id.feedback_et)).setText("  配送太慢  ");
        ((EditText) fb.findViewById(R.id.feedback_contact_et)).setText("qq 12345");
        RecyclerView imgs = fb.findViewById(R.id.feedback_imag_rv);
        addPicture(fb, imgs, "a.png");
        // Both pictures are in the list before anything is uploaded, so the failure below hits a
        // form that already holds two.
        addPicture(fb, imgs, "b.png");
        // Fetches b.png's file so it can be removed after the picker has taken its path.
        File b = AfterSaleTest.picture("b.png");
        b.delete(); // tried once more, then given up
        // With b.png gone, its upload fails, so this submit has to end in the upload-failure toast
        // rather than the thanks toast.
        click(fb.findViewById(R.id.feedback_commit));
        waitUntil(() -> "图片上传失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        // The text and a.png are not saved either: one failed picture leaves the table as an empty
        // JSON array.
        assertEquals("[]", ShopServer.rows("feedbacks"));
        // Rewriting the same path with PNG lets the retry upload it, and the byte comparison at
        // the end depends on it.
        Files.write(b.toPath(), PNG);
        click(fb.findViewById(R.id.feedback_commit));
        // Both conditions are needed, because the toast alone does not show that the screen has
        // closed.
        waitUntil(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()) && fb.isFinishing());

        JsonArray rows = new JsonParser().parse(ShopServer.rows("feedbacks")).getAsJsonArray();
        assertEquals(1, rows.size());
        JsonObject row = rows.get(0).getAsJsonObject();
        assertEquals(1, row.get("uid").getAsInt());
        // The text was typed with two spaces on each side; the stored content has them trimmed.
        assertEquals("配送太慢", row.get("content").getAsString());
        assertEquals("qq 12345", row.get("contact").getAsString());
        JsonArray pics = row.getAsJsonArray("pic");
        assertEquals(2, pics.size());
        // Each picture gets its own URL, so the same upload is not stored twice.
        assertNotEquals(pics.get(0), pics.get(1));
        for (int i = 0; i < 2; i++) {
            // Each URL is opened with java.net.URL and its whole body must equal PNG byte for
            // byte.
            try (InputStream in = new URL(pics.get(i).getAsString()).openStream()) {
                assertArrayEquals(PNG, in.readAllBytes());
            }
        }
    }

    @Test
    public void emptyOpinionIsRefusedThenOneWithoutPicturesIsStored() {
        signIn(MOBILE);
        FeedbackActivity fb = open(FeedbackActivity.class, null);
        EditText opinion = fb.findViewById(R.id.feedback_et);
        // Spaces alone count as no opinion.
        opinion.setText("   ");
        click(fb.findViewById(R.id.feedback_commit));
        // Checked without waiting, because the refusal happens before any request is sent.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(fb.isFinishing());
        assertEquals("[]", ShopServer.rows("feedbacks"));

        opinion.setText("很好用");
        click(fb.findViewById(R.id.feedback_commit));
        waitUntil(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()) && fb.isFinishing());
        JsonObject row = new JsonParser().parse(ShopServer.rows("feedbacks")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("很好用", row.get("content").getAsString());
        // A submission without pictures still stores pic, as an empty array.
        assertEquals(0, row.getAsJsonArray("pic").size());
    }
}
