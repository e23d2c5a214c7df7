/*
 * Robolectric tests of the help, feedback, manual and AI recognition screens. Helpers open the FAQ
 * menu through its router path and lay out lists at a fixed size. The tests add FAQ entries,
 * manuals and route overrides to the cloud, work through the screens, then check the recorded
 * requests, reports, uploaded objects and robot properties.
 */
package com.sc.iot.app330.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.barteksc.pdfviewer.PDFView;
import com.quadanex.settings.ui.ai.AiRecognitionActivity;
import com.quadanex.settings.ui.ai.AiRecognitionIntroduceActivity;
import com.quadanex.settings.ui.help.RobotFeedBackActivity;
import com.quadanex.settings.ui.help.RobotHelpActivity;
import com.quadanex.settings.ui.help.RobotHelpAndFeedBackActivity;
import com.quadanex.settings.ui.help.RobotHelpDetailActivity;
import com.quadanex.settings.ui.manual.RobotManualBookActivity;
import com.sc.iot.app330.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.CloudServer;

public class HelpManualAiTest extends SettingsTestBase {

    /**
     * Laying the list out at 1080x1920 makes it create child views, so getChildAt works below.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * The router only starts the activity; the started intent is checked, then used to build the
     * activity.
     */
    private RobotHelpAndFeedBackActivity openFaqByRoute() {
        ARouter.getInstance().build("/settings/faq").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RobotHelpAndFeedBackActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(RobotHelpAndFeedBackActivity.class, started).setup().get();
    }

    @Test
    public void faqTypesAndTheirAnswersAreShown() throws Exception {
        // Two entries share type t1 and one has t2, so two types are listed.
        settings.addFaq(PRODUCT_ID, "t1", "Cleaning", "Why does it stop?", "It is full.");
        settings.addFaq(PRODUCT_ID, "t1", "Cleaning", "How long does it run?", "Two hours.");
        settings.addFaq(PRODUCT_ID, "t2", "App", "How to log in?", "With your phone.");
        RobotHelpAndFeedBackActivity menu = openFaqByRoute();

        clickRow(menu, "Open help");
        RobotHelpActivity help = next(menu, RobotHelpActivity.class);
        RecyclerView types = help.findViewById(R.id.rvFaqIssue);
        waitFor("types listed", () -> types.getAdapter().getItemCount() == 2);
        layout(types);
        // The row text has something before the type name, so only its ending is compared.
        assertTrue(((TextView) types.getChildAt(0).findViewById(R.id.item_help)).getText().toString().endsWith("Cleaning"));

        types.getChildAt(0).performClick();
        RobotHelpDetailActivity detail = next(help, RobotHelpDetailActivity.class);
        waitFor("answers listed", () -> {
            RecyclerView answers = detail.findViewById(R.id.rvFaqIssueDetail);
            return answers.getAdapter() != null && answers.getAdapter().getItemCount() == 2;
        });
        // Opening the first type asks the cloud for the answers of typeId t1.
        assertEquals("t1", cloud.requests("content-service/app/faq").get(0).query.get("typeId"));
    }

    @Test
    public void feedbackIsSentAndEmptyFeedbackRefused() throws Exception {
        RobotHelpAndFeedBackActivity menu = openFaqByRoute();
        clickRow(menu, "Open feedback");
        RobotFeedBackActivity feedback = next(menu, RobotFeedBackActivity.class);

        // Submitting an empty form shows the hint toast and sends nothing.
        clickRow(feedback, "Submit");
        assertTrue(ShadowToast.showedCustomToast(feedback.getString(R.string.settings_commons_device_feedback_hint), android.R.id.message));

        feedback.<EditText>findViewById(R.id.ed_feedback_question).setText("It keeps beeping");
        feedback.<EditText>findViewById(R.id.ed_feedback_username).setText("13900000000");
        clickRow(feedback, "Submit");

        // The feedback carries the question text and the product id.
        waitFor("feedback sent", () -> settings.feedback().size() == 1);
        assertEquals("It keeps beeping", settings.feedback().get(0).get("question").getAsString());
        assertEquals(PRODUCT_ID, settings.feedback().get(0).get("productId").getAsString());
        waitFor("page closed", feedback::isFinishing);
    }

    @Test
    public void feedbackWithTheLogReportsTheUploadedLogOnce() throws Exception {
        RobotHelpAndFeedBackActivity menu = openFaqByRoute();
        clickRow(menu, "Open feedback");
        RobotFeedBackActivity feedback = next(menu, RobotFeedBackActivity.class);
        feedback.<EditText>findViewById(R.id.ed_feedback_question).setText("It keeps beeping");
        feedback.<EditText>findViewById(R.id.ed_feedback_username).setText("13900000000");
        // The "Contact" row leads to a dialog; its positive button uploads the log along with the
        // feedback.
        clickRow(feedback, "Contact");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();

        // The page closes (and its view model goes) only once the log is reported.
        waitFor("page closed", feedback::isFinishing);
        // Exactly one runtime report reaches the cloud.
        assertEquals(1, cloud.runtimeReports().size());
        assertTrue(ShadowToast.showedCustomToast(feedback.getString(R.string.about_upload_log_success), android.R.id.message));
        // The reported address is encrypted with ByteCipher and is decrypted before checking.
        String url = com.quadanex.common.utils.ByteCipher.INSTANCE.decrypt(cloud.runtimeReports().get(0).get("url").getAsString());
        // The address points to the bucket as a subdomain of localhost on the cloud port, followed
        // by the object key.
        String prefix = "https://" + standin.ObjectStore.OSS_BUCKET + ".localhost:" + CLOUD_PORT + "/";
        assertTrue(url, url.startsWith(prefix) && url.endsWith(".zip"));
        // The key after that prefix must exist as a stored object under the bucket name.
        assertTrue(cloud.storage().objects().containsKey(standin.ObjectStore.OSS_BUCKET + "/" + url.substring(prefix.length())));
    }

    @Test
    public void aLogReportTheCloudRefusesIsShown() throws Exception {
        // A 500 ApiError from the runtime report route makes its message reach the user as a
        // toast.
        cloud.route("POST", "log-service/log/app/report/runtime", call -> {
            throw new CloudServer.ApiError(500, "log service down");
        });
        RobotFeedBackActivity feedback = open(RobotFeedBackActivity.class, null).get();
        feedback.<EditText>findViewById(R.id.ed_feedback_question).setText("It keeps beeping");
        feedback.<EditText>findViewById(R.id.ed_feedback_username).setText("13900000000");
        clickRow(feedback, "Contact");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();

        waitFor("refusal shown", () -> ShadowToast.showedCustomToast("log service down", android.R.id.message));
    }

    @Test
    public void theManualIsDownloadedAndOpened() throws Exception {
        // The manual added for this product has 3 pages, and the viewer must report the same page
        // count once the file has been downloaded.
        settings.addManual(PRODUCT_ID, 3);

        RobotManualBookActivity manual = open(RobotManualBookActivity.class, null).get();

        PDFView pdf = manual.findViewById(R.id.pdf_view);
        waitFor("manual opened", () -> pdf.getPageCount() == 3);
        // The downloaded file's name ends with the product id and ".pdf".
        assertTrue(pdf.getFile().getName().endsWith(PRODUCT_ID + ".pdf"));
    }

    @Test
    public void aiRecognitionIsSwitchedOnAndIntroduced() throws Exception {
        AiRecognitionActivity ai = open(AiRecognitionActivity.class, null).get();

        tap(ai.findViewById(R.id.ai_recognition_switch));
        // Turning the switch on sets the robot's privacy.ai_recognize property to 1.
        waitFor("ai on", () -> robot.intProperty("privacy.ai_recognize") == 1);

        clickRow(ai, "Open introduce");
        AiRecognitionIntroduceActivity intro = next(ai, AiRecognitionIntroduceActivity.class);
        // The introduction page lists five entries.
        assertEquals(5, intro.<RecyclerView>findViewById(R.id.rv_ai_introduce).getAdapter().getItemCount());
    }
}
