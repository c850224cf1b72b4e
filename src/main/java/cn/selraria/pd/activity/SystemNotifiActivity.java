/*
 * Lists the notification messages of the chat conversation with id "admin1". loadSystemMessages
 * reads the whole conversation, sorts it with MessageTimeComparator and marks it read. create and
 * every new-message event send message 0 to handler. Listeners for chat events and club data are
 * registered in onResume and removed in onStop, so no events arrive while the screen is stopped.
 */
package cn.selraria.pd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;

import callback.ClubMemberCallback;
import club.ClubManager;
import cn.selraria.pd.R;
import cn.selraria.pd.adapter.SystemNotifyAdapter;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SystemNotifiActivity extends BaseActivity implements EMEventListener, ClubMemberCallback
{
	private PullToRefreshListView listView;
	SystemNotifyAdapter adapter;
	/**
	 * List passed to the adapter at creation and emptied by clearMessages.
	 */
	List<EMMessage> messages = new ArrayList();

	View.OnClickListener clickListener = new NotifiClickListener(this);
	Handler handler = new NotifiRefreshHandler(this);

	@Override
	public void create(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_system_notify);
		listView = (PullToRefreshListView) findViewById(R.id.list_view);

		// Back and clear share one click listener, built with this activity.
		findViewById(R.id.topbar_left).setOnClickListener(clickListener);
		findViewById(R.id.clear).setOnClickListener(clickListener);

		adapter = new SystemNotifyAdapter(SystemNotifiActivity.this, messages,
				this);
		listView.setAdapter(adapter);
		// Message 0 goes to handler once at startup, the same message sent for each new chat
		// message.
		handler.sendEmptyMessage(0);
	}

	final List<EMMessage> loadSystemMessages()
	{
		final List<Pair<Long, EMMessage>> pairs = new ArrayList<Pair<Long, EMMessage>>();
		EMConversation conversation = EMChatManager.getInstance()
				.getConversation("admin1");
		List<EMMessage> result = new ArrayList();
		List<EMMessage> temp = conversation.getAllMessages();

		if (null != temp && !temp.isEmpty())
		{

			String msgId = conversation.getLastMessage().getMsgId();
			// When memory holds fewer messages than the stored total, the last message plus the
			// messages loaded from the database before it are used instead of the in-memory list.
			if (temp.size() != conversation.getAllMsgCount())
			{
				result.add(conversation.getLastMessage());
				result.addAll(conversation.loadMoreMsgFromDB(msgId,
						conversation.getAllMsgCount()));
			}
			else
			{
				result.addAll(temp);
			}

			for (int i = 0, len = result.size(); i < len; i++)
			{
				EMMessage message = result.get(i);
				// Each message is paired with its time so the comparator can order the pairs.
				pairs.add(new Pair(message.getMsgTime(), message));
			}

			try
			{
				// If sorting throws, result is not cleared yet and keeps its unsorted order.
				sortByTime(pairs);
				result.clear();
				for (Pair<Long, EMMessage> pair : pairs)
				{
					result.add(pair.second);
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}

			// Messages are marked read only when the conversation had any; an empty one returns an
			// empty list untouched.
			conversation.markAllMessagesAsRead();

			return result;
		}

		return result;
	}

	private void sortByTime(final List<Pair<Long, EMMessage>> pairs)
	{
		Collections.sort(pairs,
				new MessageTimeComparator(SystemNotifiActivity.this));
	}

	/**
	 * Deletes the stored conversation, then empties the shown list and refreshes the adapter.
	 */
	final void clearMessages()
	{
		EMChatManager.getInstance().clearConversation("admin1");
		messages.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onEvent(EMNotifierEvent event)
	{
		switch (event.getEvent())
		{
		case EventNewMessage:
			// Any other event type falls to the default branch and is ignored.
			handler.sendEmptyMessage(0);
		default:
			break;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ClubManager.getInstance().addListener(this);
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[]
				{ EMNotifierEvent.Event.EventNewMessage, });
	}

	@Override
	protected void onStop()
	{
		EMChatManager.getInstance().unregisterEventListener(this);
		ClubManager.getInstance().removeListener(this);
		super.onStop();
	}

	@Override
	public void onDataChanged()
	{
		// A club data change sets result 4097, so the caller sees the change when this screen
		// closes.
		setResult(4097);
	}
}
