/*
 * Drives RomeActivity's engine-facing calls once the agreement is accepted, checking the dialogs
 * or toasts they show and the calls that reach the engine log.
 */
package com.lanmerix.rome.aligames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.uc.gamesdk.UCGameSdk;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class EngineCallsTest extends GameTest {
	@Test
	public void purchaseAsksThenReportsUnpaidPaidAndCancelled() throws Exception {
		launchAgreed();
		purchase("order-1", 1, "确定要花费 ￥12.00 购买 罗马-首充礼包 吗？", AlertDialog.BUTTON_POSITIVE, "确认");
		// setPaid changes a process-wide singleton, so the finally puts it back to unpaid even
		// when the purchase fails, keeping other tests on the default.
		UCGameSdk.defaultSdk().setPaid(true);
		try {
			purchase("order-2", 3, "确定要花费 ￥54.00 购买 罗马-斯巴达克斯 吗？", AlertDialog.BUTTON_POSITIVE, "确认");
		} finally {
			UCGameSdk.defaultSdk().setPaid(false);
		}
		// Same item as order-2, so the message depends on the index alone; the negative button is
		// the cancel path.
		purchase("order-3", 3, "确定要花费 ￥54.00 购买 罗马-斯巴达克斯 吗？", AlertDialog.BUTTON_NEGATIVE, "取消");
		// Index 0 is the launch entry, and each purchase adds exactly one: code 1 unpaid, 0 paid,
		// -1 cancelled.
		assertEquals(Arrays.asList("nativePurchaseSuccess(1, order-1)", "nativePurchaseSuccess(0, order-2)",
				"nativePurchaseSuccess(-1, order-3)"), engine().subList(1, 4));
	}

	private void purchase(String orderNo, int index, String message, int button, String text) {
		activity.StartPurchase(orderNo, index, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertEquals(message, shadowOf(dialog).getMessage());
		assertEquals(text, dialog.getButton(button).getText());
		dialog.getButton(button).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void dialogDismissesAndFinishesOnlyOnExit() {
		launchAgreed();
		// false runs first because isFinishing stays true once the activity finishes, so the
		// reverse order couldn't check the non-exit case.
		for (boolean isExit : new boolean[] {false, true}) {
			activity.ShowDialog("标题", "内容", isExit);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("标题", shadowOf(dialog).getTitle());
			assertEquals("内容", shadowOf(dialog).getMessage());
			assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			assertFalse(dialog.isShowing());
			assertEquals(isExit, activity.isFinishing());
		}
	}

	@Test
	public void keyboardFocusesSendsTextAndCloses() throws Exception {
		launchAgreed();
		// Three seconds of looper time first; LaunchTest shows the input box stays invisible until
		// then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		EditText input = activity.findViewById(R.id.editText1);
		input.clearFocus();
		call("OpenKeyboard", "abc");
		assertTrue(input.isFocused());
		assertEquals("abc", input.getText().toString());
		assertTrue(engine().contains("nativeEditBoxChanged(abc)"));
		input.setText("hello");
		assertTrue(engine().contains("nativeEditBoxChanged(hello)"));
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		assertTrue(shadowOf(imm).isSoftInputVisible());
		activity.CloseKeyboard();
		idle();
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}

	@Test
	public void messageBoxExitAndPrivacyNote() throws Exception {
		launchAgreed();
		activity.NativeShowMsgBox("消息", "title_id");
		// The id is looked up as local text before the message box shows, right after the launch
		// entry.
		assertEquals(Arrays.asList("nativeGetLocalText(title_id)", "nativeShowMessageBox(消息, title_id)"),
				engine().subList(1, 3));

		int toasts = ShadowToast.shownToastCount();
		call("ShowPrivacyInfo");
		call("ShowPrivacyInfo");
		// Two requests add only one toast, so a repeated privacy note is not shown again.
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals("请在游戏设置界面中查看游戏隐私政策", ShadowToast.getTextOfLatestToast());

		// By the time call has idled, the activity is already finishing; no confirmation click is
		// needed.
		call("sdkExit");
		assertTrue(activity.isFinishing());
	}
}
