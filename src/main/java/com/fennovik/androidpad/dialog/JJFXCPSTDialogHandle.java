/*
 * Runs a fund risk-assessment questionnaire inside a dialog and submits the answers. onBind reads
 * parallel string arrays from the Bundle, and combinationQuestions groups their rows into one
 * QuestionBody per question. The handle then shows one question at a time as radio buttons in a
 * shared RadioGroup. RadioGroupListener records the chosen position in that question's flag, and
 * NextOneListener and LastOneListener move the shared index and rebuild the buttons. After the
 * last question is answered, ids, letters and scores go to JJRequest, and NetListener shows the
 * resulting risk level and replaces the view with target.
 */
package com.fennovik.androidpad.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.TradeAccounts;
import com.fennovik.androidpad.handle.jj.JJRequest;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.BaseDialog;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.mobileprotocol.jj.JJFXCPSTJMsg;
import com.fennovik.commons.netformwork.ANetMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 基金风险测评试题
 * 
 */
public class JJFXCPSTDialogHandle extends ADefaultViewHandle
{
	private Button					btn_return;
	private Button					btn_previous;
	private Button					btn_next;

	private TextView				txt_st_title;
	private TextView				txt_st;
	private LinearLayout			linearLayout_st;

	/**
	 * Maps a question id to its rows; each row is {stem, option number, option text, score}, taken
	 * from the Bundle arrays at the same position.
	 */
	private Map<String, List<String[]>>	stMap		= null;
	/**
	 * Maps a question id to "option,score" for the button last checked through
	 * onCheckedChangeListener.
	 */
	private Map<String, String>			dfMap		= null;
	/**
	 * curIndex and stCount drive showSt and mOnClickListener; stCount ends up as the number of
	 * distinct ids.
	 */
	private int							curIndex	= 0;
	private int							stCount		= 0;
	private boolean						isNext		= true;
	private BaseDialog					dialog;

	/**
	 * Receives the reply to the submission request sent from NextOneListener or mOnClickListener.
	 */
	private NetListener					mNetListener= new NetListener();
	/**
	 * View key to show after a successful submission; null or empty falls back to a default key in
	 * NetListener.
	 */
	private String						target		= null;
	
	/**
	 * Zero-based position in questionList of the question on screen; it equals the question count
	 * once the answers have been submitted.
	 */
	private int index = 0;
	/**
	 * One entry per question, in the order its rows appear in jj_stbhs.
	 */
	List<QuestionBody> questionList = new ArrayList<QuestionBody>();
	/**
	 * Buttons of the question on screen, in display order; position k corresponds to flag value
	 * k+1.
	 */
	List<RadioButton> radioButtons = new ArrayList<RadioButton>();
	/**
	 * Distinct question ids; its size is the question count used for titles, bounds and
	 * submission.
	 */
	private HashSet<String> totalQuestenNum = new HashSet<String>();
	RadioGroup group;
	/**
	 * Option count of each question, indexed like questionList.
	 */
	int[] eachNum;

	/**
	 * The five Bundle arrays must have the same length, because row i takes entry i from each.
	 * Both stMap and questionList are built from them, and the first question is shown with no
	 * option checked.
	 */
	@Override
	public void onBind(IContext context, Bundle bundle, ViewInfo oldViewInfo)
	{
		super.onBind(context, bundle, oldViewInfo);
		curIndex = 0;
		stCount = 0;
		isNext = true;
		stMap = new HashMap<String, List<String[]>>();
		dfMap = new HashMap<String, String>();
		dialog = (BaseDialog) context;

		jj_stbhs = bundle.getStringArray("jj_stbhs");// 试题编号
		jj_stnrs = bundle.getStringArray("jj_stnrs");// 试题内容
		jj_stxxs = bundle.getStringArray("jj_stxxs");// 试题选项
		jj_tmnrs = bundle.getStringArray("jj_tmnrs");// 题目内容
		jj_xxdfs = bundle.getStringArray("jj_xxdfs");// 选项得分

		target = bundle.getString("target");

		// stCount is first the row count and serves as the loop bound; it is replaced after
		// grouping.
		stCount = jj_stbhs.length;
		for (int i = 0; i < stCount; i++)
		{
			List<String[]> list = stMap.get(jj_stbhs[i]);
			if (list == null)
				list = new ArrayList<String[]>();
			String[] array = new String[]{ jj_stnrs[i], jj_stxxs[i], jj_tmnrs[i], jj_xxdfs[i]};
			list.add(array);

			stMap.put(jj_stbhs[i], list);

		}

		// Grouping collapses rows that share an id, so stCount becomes the distinct count; for ids
		// {"1","1","2"} it changes from 3 to 2.
		stCount = stMap.size();
		stbhs = new String[stCount];
		// HashMap key order is not insertion order, so stbhs need not follow the order of the
		// input rows.
		stbhs = stMap.keySet().toArray(stbhs);
		txt_st_title = (TextView) CA.getView("txt_st_title");
		txt_st = (TextView) CA.getView("txt_st");
		linearLayout_st = (LinearLayout) CA.getView("linearLayout_st");

		btn_previous = (Button) CA.getView("btn_previous");
		btn_next = (Button) CA.getView("btn_next");
		btn_return = (Button) CA.getView("btn_return");
		// In onBind this listener is set only on btn_return; btn_next and btn_previous get
		// NextOneListener and LastOneListener just below.
		btn_return.setOnClickListener(mOnClickListener);
		
		// combinationQuestions appends to questionList and totalQuestenNum, so both must be empty
		// first or a second bind would add every question again.
		ininStructure();
		btn_next.setOnClickListener(new NextOneListener());
		btn_previous.setOnClickListener(new LastOneListener());
		group = (RadioGroup) CA.getView("fxcpst_radioid");
		group.setOnCheckedChangeListener(new RadioGroupListener());
		combinationQuestions();
		// Shows the one-based position over the distinct-id count, for example 第1/10题.
		txt_st_title.setText("第" + (index + 1) + "/" + totalQuestenNum.size()+ "题");
		txt_st.setText(questionList.get(index).getTihao() + "." + questionList.get(index).getWenti());
		// Builds the option buttons of question 0 into group and fills radioButtons.
		newRadioButton(index);
		showInfo();
	}

	/**
	 * Resets the shared navigation state; stopTimers performs the same reset.
	 */
	private void ininStructure() {// 构造
		index = 0;
		questionList.clear();
		radioButtons.clear();
		totalQuestenNum.clear();
	}

	/**
	 * 试题编号
	 */
	private String[]				jj_stbhs;
	/**
	 * 题编号
	 */
	private String[]				stbhs;
	/**
	 * 试题内容
	 */
	private String[]				jj_stnrs;
	/**
	 * 1,2,3,4...
	 */
	private String[]				jj_stxxs;
	/**
	 * 选项内容
	 */
	private String[]				jj_tmnrs;
	/**
	 * 选项得分
	 */
	private String[]				jj_xxdfs;

	/**
	 * 网络返回信息处理类
	 */
	private class NetListener extends BaseNetReceiveListener
	{
		@Override
		public void onSuccess(ANetMsg msg)
		{
			// Only a JJFXCPSTJMsg reply leads to the result dialog; any other message type is
			// ignored here.
			if (msg instanceof JJFXCPSTJMsg)
			{
				JJFXCPSTJMsg mJJFXCPSTJMsg = (JJFXCPSTJMsg) msg;
				Dialogs.showConfirmDialogYes("风险测评结果", "您的风险承受级别为：" +mJJFXCPSTJMsg.resp_khfxdjsm, "确定", new DialogInterface.OnClickListener()
	    		{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// With no target supplied, the view switches to KEY_VIEW_FLAG_JJ_JJFE.
						if(target==null|| "".equals(target))
						{
							target = "KEY_VIEW_FLAG_JJ_JJFE";
						}
						// Stores false under a key built from the current account identifiers, in
						// the mf_system_data preferences.
						Sys.setPreference("mf_system_data", "NoJJTested"+TradeAccounts.zjzh+TradeAccounts.khh, false);
						// The view replacement happens before the dialog is dismissed, and both
						// happen only after the user confirms the result.
						ViewGuide.replaceViewToOther("base_frame_content_right", target, bundle);
						JJFXCPSTDialogHandle.this.dialog.dismiss();
					}
	    		});
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage)
		{
			// Shows the server's message in a prompt and returns the same text to the caller.
			String message = msg.getServerMsg();
			Dialogs.showConfirmDialog("温馨提示", "确  定", message);
			return message;
		}
	}

	/**
	 * 按钮点击事件
	 */
	private View.OnClickListener	mOnClickListener	= new View.OnClickListener()
												{
													@Override
													public void onClick(View v)
													{
														if (v == btn_next)
														{
															// Moves on only when the current question has a
															// stored choice; otherwise the click does nothing.
															if (dfMap.get(stbhs[curIndex]) != null)
															{
																if (curIndex == stCount - 1)
																{
																	// Builds the submission from dfMap in stbhs order;
																	// each value must have the form "option,score",
																	// because split(",") reads the fields by position.
																	int num = dfMap.size();
																	String[] stxxs = new String[num];
																	String[] xxdfs = new String[num];

																	for (int i = 0; i < num; i++)
																	{
																		String[] tmp = dfMap.get(stbhs[i]).split(",");
																		stxxs[i] = tmp[0];
																		xxdfs[i] = tmp[1];
																	}
																	
																	JJRequest.getInstance().reqTJJJFXCPST(mNetListener, "jj_tjfxcpst", 0, false, null, null, (short)num, stbhs, stxxs, xxdfs);
																} else
																{
																	// isNext is set to true in onBind, so this step
																	// moves forward.
																	if (isNext)
																		curIndex++;
																	else
																		curIndex--;

																	showSt(curIndex);
																	
																	// On reaching the last question, the next click
																	// submits instead of advancing.
																	if (curIndex == stCount - 1)
																		btn_next.setText("确 定");
																}
															}
														} else if (v == btn_previous)
														{
															curIndex--;
															showSt(curIndex);
														} else if (v == btn_return)
														{
															dialog.dismiss();
														}
													}
												};

	/**
	 * Rebuilds the option list for stbhs[index] in a new RadioGroup, so a choice made earlier is
	 * kept in dfMap but is not re-checked on screen.
	 */
	private void showSt(int index)
	{
		if (linearLayout_st.getChildCount() > 0)
			linearLayout_st.removeAllViews();

		if (index > 0)
			btn_previous.setVisibility(View.VISIBLE);
		else
			btn_previous.setVisibility(View.GONE);

		txt_st_title.setText("第" + (curIndex + 1) + "/" + stCount + "题");
		List<String[]> list = stMap.get(stbhs[index]);
		RadioGroup radioGroup = new RadioGroup(CA.getActivity());
		String title = "";
		for (int i = 0; i < list.size(); i++)
		{
			String[] arr = list.get(i);
			title = arr[0];
			RadioButton rButton = new RadioButton(CA.getActivity());
			rButton.setText(arr[1] + "、" + arr[2]);
			rButton.setTextColor(Color.BLACK);
			// The tag carries "id,option,score"; onCheckedChangeListener splits it back into those
			// three parts.
			rButton.setTag(stbhs[index] + "," + arr[1] + "," + arr[3]);
			rButton.setOnCheckedChangeListener(onCheckedChangeListener);
			radioGroup.addView(rButton);
		}

		txt_st.setText(curIndex + 1 + "、" + title);
		ScrollView scrollView = new ScrollView(CA.getActivity());
		scrollView.addView(radioGroup);
		linearLayout_st.addView(scrollView);
	}

	private CompoundButton.OnCheckedChangeListener	onCheckedChangeListener	= new CompoundButton.OnCheckedChangeListener()
															{
																@Override
																public void onCheckedChanged(CompoundButton view, boolean isChecked)
																{
																	if (isChecked)
																	{
																		// Only a newly checked button writes to dfMap, so
																		// the latest choice for an id replaces the previous
																		// one.
																		String[] arr = ((String) view.getTag()).split(",");
																		dfMap.put(arr[0], arr[1] + "," + arr[2]);
																	}
																}
															};

	/**
	 * Clears the question state, so a later onBind starts from an empty list.
	 */
	@Override
	public void stopTimers()
	{
		super.stopTimers();
		index = 0;
		questionList.clear();
		radioButtons.clear();
		totalQuestenNum.clear();
	}

	/**
	 * 单选改变时，将选择的序号（1-9，对应A,B,C,D...）保存到questionList中当前题目的flag
	 *
	 */
	private class RadioGroupListener implements RadioGroup.OnCheckedChangeListener{
		/**
		 * Matches checkedId against radioButtons positions 0 to 8 in turn and stores the one-based
		 * position as the flag of the question at index. radioButtons must therefore hold the
		 * buttons of that question.
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radioButtons.get(0).getId()) {
				questionList.get(index).setFlag("1");
			}else if(checkedId == radioButtons.get(1).getId()){
				questionList.get(index).setFlag("2");
			}else if(checkedId == radioButtons.get(2).getId()){
				questionList.get(index).setFlag("3");
			}else if(checkedId == radioButtons.get(3).getId()){
				questionList.get(index).setFlag("4");
			}else if(checkedId == radioButtons.get(4).getId()){
				questionList.get(index).setFlag("5");
			}else if(checkedId == radioButtons.get(5).getId()){
				questionList.get(index).setFlag("6");
			}else if(checkedId == radioButtons.get(6).getId()){
				questionList.get(index).setFlag("7");
			}else if(checkedId == radioButtons.get(7).getId()){
				questionList.get(index).setFlag("8");
			}else if(checkedId == radioButtons.get(8).getId()){
				questionList.get(index).setFlag("9");
			}
		
		// Checks every question and not just the current one, so answering out of order still
		// switches the button text once nothing is left blank.
		boolean flag = isAnstwerAllQuestions(totalQuestenNum.size());
		// 所有题都已作答时，将按钮变为确定
		if (flag) {
			btn_next.setText("确 定");
		}
			
		}
		
	}
	
	/**
	 * 点击上一题，显示上一题的题目以及已选择的答案
	 */
	private class LastOneListener implements View.OnClickListener{

		/**
		 * Steps back one question and rebuilds its buttons; at index 0 the clamp keeps index at 0
		 * and leaves the screen unchanged.
		 */
		@Override
		public void onClick(View v) {
			index--;
			if (index < 0) {
				index = 0;
			}else {
				group.removeAllViews();
				radioButtons = new ArrayList<RadioButton>();
				newRadioButton(index);
				// Re-checking the saved position fires RadioGroupListener, which writes the same
				// flag back to this question.
				if (questionList.get(index).getFlag().endsWith("1")) {
					group.check(radioButtons.get(0).getId());
				}else if(questionList.get(index).getFlag().endsWith("2")){
					group.check(radioButtons.get(1).getId());
				}else if(questionList.get(index).getFlag().endsWith("3")){
					group.check(radioButtons.get(2).getId());
				}else if(questionList.get(index).getFlag().endsWith("4")){
					group.check(radioButtons.get(3).getId());
				}else if(questionList.get(index).getFlag().endsWith("5")){
					group.check(radioButtons.get(4).getId());
				}else if(questionList.get(index).getFlag().endsWith("6")){
					group.check(radioButtons.get(5).getId());
				}else if(questionList.get(index).getFlag().endsWith("7")){
					group.check(radioButtons.get(6).getId());
				}else if(questionList.get(index).getFlag().endsWith("8")){
					group.check(radioButtons.get(7).getId());
				}else if(questionList.get(index).getFlag().endsWith("9")){
					group.check(radioButtons.get(8).getId());
				}
				Log.e("hualong", "LastOneListener, index = " + index);
				// Sets the button states for the new position, for example with 3 questions: index
				// 0 hides previous, and index 2 shows 确 定.
				if (index == 0) {
					btn_previous.setVisibility(View.GONE);
					btn_next.setText("下一题");
				}else if (index == totalQuestenNum.size()-1) {
					btn_previous.setVisibility(View.VISIBLE);
					btn_next.setText("确 定");
				}else {
					btn_previous.setVisibility(View.VISIBLE);
					btn_next.setText("下一题");
				}
				txt_st_title.setText("第" + (index + 1) + "/" + totalQuestenNum.size()+ "题");
				txt_st.setText(questionList.get(index).getTihao() + "." +questionList.get(index).getWenti());
			}
		}
		
	}
	
	/**
	 * 点击下一题，显示 相应的题目以及状态
	 * 点击下一题，首先 判断是否做了选择，如果选择了，就保存index对应的题目的信息，然后判断index号是否大于或等于题数，
	 * 如果小于，则取出index对应题目的内容，并显示，如果大于或等于，直接 判评，
	 */
	private class NextOneListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// 当循环到了最后几个题目时，应判断索引号是否达到了总题数
			if (index >= totalQuestenNum.size()) {
				index = totalQuestenNum.size();
			}else {
				if (index < 0) {// 如果小于0，则赋为0
					index = 0;
				}
				// 如果该题已经做了选择，则让index加一，并使对应的线性布局 加载index号对应的线性布局
				if (!(questionList.get(index).getFlag().equals(""))) {
					// Each forward step needs the current question answered, so index reaches the
					// count only after every question has a flag.
					index++;
					Log.d("hualong", "NextOneListener, index = " + index);
					// 此处应判断 即将进行显示的是否为首项
					if (index == 0) {
						if (isAnstwerAllQuestions(totalQuestenNum.size())) {
							btn_next.setText("确 定");
						}else {
							btn_previous.setVisibility(View.GONE);
							btn_next.setText("下一题");
						}
					}else {
						// 答完最后一题，提交测评结果
						if (index == totalQuestenNum.size()) {
							// Sends the question count, positions 1 to n as ids, the chosen
							// letters and their scores, in questionList order. The early return
							// keeps index at the count and leaves the screen unchanged.
							JJRequest.getInstance().reqTJJJFXCPST(mNetListener, "jj_tjfxcpst", 0, false, null, null, (short)totalQuestenNum.size(), 
									getBianHao(totalQuestenNum.size()), getChoices(totalQuestenNum.size()), getFenShu(totalQuestenNum.size()));
							return;
						}else {
							// 如果已经是最后一项，则将下一题的按钮变 为 确定
							if (index == totalQuestenNum.size()-1) {
								btn_previous.setVisibility(View.VISIBLE);
								btn_next.setText("确 定");
							}else {
								btn_next.setText("下一题");
								btn_previous.setVisibility(View.VISIBLE);
							}
							
						}
						
					}
					// 初始化选项
					radioButtons = new ArrayList<RadioButton>() ;
					group.removeAllViews();
					newRadioButton(index);
					if (questionList.get(index).getFlag().endsWith("1")) {
						group.check(radioButtons.get(0).getId());
					}else if(questionList.get(index).getFlag().endsWith("2")){
						group.check(radioButtons.get(1).getId());
					}else if(questionList.get(index).getFlag().endsWith("3")){
						group.check(radioButtons.get(2).getId());
					}else if(questionList.get(index).getFlag().endsWith("4")){
						group.check(radioButtons.get(3).getId());
					}else if(questionList.get(index).getFlag().endsWith("5")){
						group.check(radioButtons.get(4).getId());
					}else if(questionList.get(index).getFlag().endsWith("6")){
						group.check(radioButtons.get(5).getId());
					}else if(questionList.get(index).getFlag().endsWith("7")){
						group.check(radioButtons.get(6).getId());
					}else if(questionList.get(index).getFlag().endsWith("8")){
						group.check(radioButtons.get(7).getId());
					}else if(questionList.get(index).getFlag().endsWith("9")){
						group.check(radioButtons.get(8).getId());
					}

					txt_st_title.setText("第" + (index + 1) + "/" + totalQuestenNum.size()+ "题");
					txt_st.setText(questionList.get(index).getTihao() + "." +questionList.get(index).getWenti());
				}else {
					// The index stays put until an option is chosen.
					Sys.showMessage("请选择相应的答案！");
				}
				
			}
				
		}
		
	}
	
	/**
	 * 统计不同试题编号的个数及每道题的选项个数，并将题目封装到questionList中。
	 * 连续相同的试题编号属于同一道题。
	 */
	public void combinationQuestions(){
		// 构造一个数组用于存放 有多少个独立的字符串
		int totalBackNum = jj_stbhs.length;
		for (int i = 0; i < totalBackNum; i++) {
			totalQuestenNum.add(jj_stbhs[i]);
		}
		// 构造一个用于存储每题的选项个数的 数组 。第一道题的选项 保存在数组[i] 的 0位置
		
		eachNum = new int[totalQuestenNum.size()];
		for (int i = 0; i < totalQuestenNum.size(); i++) {
			eachNum[i] = 1;
		}
		int result = 1;
		int flag = 0;
		// Each pass of the outer loop counts one run of consecutive equal ids, starting at flag.
		// Example: ids {"1","1","1","2","2"} give eachNum {3,2}. A count is written only from the
		// second row of a run on, so a run of one row keeps its initial 1.
		out:for (int j = 0; j < totalQuestenNum.size(); j++) {
			// Each scan starts at flag, the first row of the current run, and compares each row
			// with the one after it.
			for (int i = flag; i < totalBackNum; i++) {
				// The last row has no successor, so the scan stops there; the count of the final
				// run is already written.
				if (i + 1 <= totalBackNum-1) {
					if (jj_stbhs[i].equals(jj_stbhs[i+1])) {
						result++;
						eachNum[j] = result;
					}else {// 更新要判断的开始位置以及 初始化计数器
						flag = i + 1;
						result = 1;
						continue out;
					}
				}else {
					 break;
				}
			}
		}
		// 构造完成后，开始封装获取到的数据
		int leftNum = 0;
		// leftNum is the first row of question i. With eachNum {3,2}, question 0 reads rows 0 to 2
		// and question 1 reads rows 3 to 4.
		for (int i = 0; i < totalQuestenNum.size(); i++) {
			// 一道题的信息封装完成并将题目加入题库
			QuestionBody questions = new QuestionBody(eachNum[i]);
			for (int j = leftNum; j < eachNum[i]+leftNum; j++) {
				// Every row of a run writes the same id, and the stem is taken from its last row.
				questions.setFlag("");
				questions.setTihao(jj_stbhs[j]);
				questions.setWenti(jj_stnrs[j]);
				// 保存选项与答案的对照及优先级
				int choices = j - leftNum;
				questions.defeng[choices] = jj_xxdfs[j];
				questions.xuanxiang[choices] = jj_tmnrs[j];
				
			}
			leftNum += eachNum[i];
			questionList.add(questions);
		}	
	}
	/**
	 * 此方法是为了显示的需要，将RadioButton按照题号加载到RadioGroup中
	 * @param index
	 */
	private void newRadioButton(int index){
		// Adds one button per option in order and appends it to radioButtons, so a button's
		// position matches the flag value that RadioGroupListener stores.
		int tempNum = questionList.get(index).xuanxiang.length;
		for (int i = 0; i < tempNum; i++) {
			RadioButton tempRadioButton = new RadioButton(CA.getActivity());
			setText(tempRadioButton,index, i);
			group.addView(tempRadioButton,RadioGroup.LayoutParams.WRAP_CONTENT,RadioGroup.LayoutParams.WRAP_CONTENT);
			radioButtons.add(tempRadioButton);
		}
	}
	/**
	 * 打印所有题目及其选项、得分
	 */
	public void showInfo(){
		// Prints each question and its options with scores to standard output.
		for (int i = 0; i < questionList.size(); i++) {
			System.out.println("\n"+questionList.get(i).tihao + questionList.get(i).wenti);
			for (int j = 0; j < questionList.get(i).getXuanxiang().length; j++) {
				System.out.println("\n"+questionList.get(i).getXuanxiang()[j]+":::"+questionList.get(i).getDefeng()[j]);
			}
		}
	}
	
	/**
	 * 根据选项 设置选项内容 最多设置9个选项
	 * @param radioButton
	 * @param index
	 * @param flag
	 */
	private void setText(RadioButton radioButton, int index, int flag) {
		if (flag == 0) {
			radioButton.setText("A." + questionList.get(index).getXuanxiang()[flag]);
		}else if (flag == 1) {
			radioButton.setText("B." + questionList.get(index).getXuanxiang()[flag]);
		}else if (flag == 2) {
			radioButton.setText("C." + questionList.get(index).getXuanxiang()[flag]);
		}else if (flag == 3) {
			radioButton.setText("D." + questionList.get(index).getXuanxiang()[flag]);
		}else if (flag == 4) {
			radioButton.setText("E." + questionList.get(index).getXuanxiang()[flag]);
		}else if (flag == 5) {
			radioButton.setText("F." + questionList.get(index).getXuanxiang()[flag]);
		}else if (flag == 6) {
			radioButton.setText("G." + questionList.get(index).getXuanxiang()[flag]);
		}else if (flag == 7) {
			radioButton.setText("H." + questionList.get(index).getXuanxiang()[flag]);
		}else if (flag == 8) {
			radioButton.setText("I." + questionList.get(index).getXuanxiang()[flag]);
		}
		radioButton.setTextColor(Color.BLACK);
	}
	
	/**
	 * 判断是否答完了所有的题目
	 * @param quastionsNum 题目的数量
	 * @return 返回 true代表已答完所有题，false代表未做完
	 */
	private boolean isAnstwerAllQuestions(int quastionsNum){
		// Returns false at the first question whose flag is empty; with a count of 0 it returns
		// true.
		boolean falg = true;
		for (int i = 0; i < quastionsNum; i++) {
			if (questionList.get(i).getFlag().equals("")) {
				falg = false;
				return falg;
			}
		}
		return falg;
	}
	/**
	 * 返回一个选项的字母数组
	 * @param num 长度，题的数量
	 * @return
	 */
	private String[] getChoices(int num){
		// Turns each flag "1" to "9" into a letter "A" to "I", in questionList order; a flag
		// outside that range leaves null in that slot.
		String[] result = new String[num];
		for (int i = 0; i < num; i++) {
			if (questionList.get(i).getFlag().equals("1")) {
				result[i] = "A";
			}else if (questionList.get(i).getFlag().equals("2")) {
				result[i] = "B";
			}else if (questionList.get(i).getFlag().equals("3")) {
				result[i] = "C";
			}else if (questionList.get(i).getFlag().equals("4")) {
				result[i] = "D";
			}else if (questionList.get(i).getFlag().equals("5")) {
				result[i] = "E";
			}else if (questionList.get(i).getFlag().equals("6")) {
				result[i] = "F";
			}else if (questionList.get(i).getFlag().equals("7")) {
				result[i] = "G";
			}else if (questionList.get(i).getFlag().equals("8")) {
				result[i] = "H";
			}else if (questionList.get(i).getFlag().equals("9")) {
				result[i] = "I";
			}
			System.out.println("xuanxiang::" +result[i]);
		}
		return result;
		
	}
	
	/**
	 * 返回一个题的编号的数组
	 * @param num 长度，题的数量
	 * @return
	 */
	private String[] getBianHao(int num){
		// Produces the strings "1" to "num" by position, for example {"1","2","3"} for 3, without
		// reading the ids in jj_stbhs.
		String[] result = new String[num];
		for (int i = 0; i < num; i++) {
			int temp = i + 1;
			String s = String.valueOf(temp);
			result[i] = new StringBuilder(s).toString();
			System.out.println("tihao::" +result[i]);
		}
		return result;
		
	}
	
	/**
	 * 返回一个题的得分数组
	 * @param num 长度，题的数量
	 * @return
	 */
	private String[] getFenShu(int num){
		// Picks defeng[flag−1] for each question, for example flag "2" picks defeng[1], the score
		// of the second option.
		String[] result = new String[num];
		for (int i = 0; i < num; i++) {
			if (questionList.get(i).getFlag().equals("1")) {
				result[i] = questionList.get(i).defeng[0];
			}else if (questionList.get(i).getFlag().equals("2")) {
				result[i] = questionList.get(i).defeng[1];
			}else if (questionList.get(i).getFlag().equals("3")) {
				result[i] = questionList.get(i).defeng[2];
			}else if (questionList.get(i).getFlag().equals("4")) {
				result[i] = questionList.get(i).defeng[3];
			}else if (questionList.get(i).getFlag().equals("5")) {
				result[i] = questionList.get(i).defeng[4];
			}else if (questionList.get(i).getFlag().equals("6")) {
				result[i] = questionList.get(i).defeng[5];
			}else if (questionList.get(i).getFlag().equals("7")) {
				result[i] = questionList.get(i).defeng[6];
			}else if (questionList.get(i).getFlag().equals("8")) {
				result[i] = questionList.get(i).defeng[7];
			}else if (questionList.get(i).getFlag().equals("9")) {
				result[i] = questionList.get(i).defeng[8];
			}
			System.out.println("FENSHU::" +result[i]);
		}
		return result;
		
	}
	
	/**
	 * 创建一个题目(即一个问题中保存包含一些选项及其对应的优先级)
	 * 
	 *
	 */
	private class QuestionBody{
		// 一道题的题号
		String tihao;
		// 题干
		String wenti;
		// 选项
		String[] xuanxiang;
		String[] defeng;// 分值
		
		/**
		 * An empty string means unanswered, and "1" to "9" is the one-based chosen position;
		 * combinationQuestions sets it to "" for every question it builds.
		 */
		String flag;
		
		
		
		/**
		 * Sizes both arrays to the question's option count, so slot k holds the text and the score
		 * of the same option.
		 */
		public QuestionBody(int eachOptionNum) {
			super();
			xuanxiang = new String[eachOptionNum];//选项及优先级
			defeng = new String[eachOptionNum];
		}
		public String getTihao() {
			return tihao;
		}
		public void setTihao(String tihao) {
			this.tihao = tihao;
		}
		public String getWenti() {
			return wenti;
		}
		public void setWenti(String wenti) {
			this.wenti = wenti;
		}
		public String[] getXuanxiang() {
			return xuanxiang;
		}
		public void setXuanxiang(String[] xuanxiang) {
			this.xuanxiang = xuanxiang;
		}
		public String[] getDefeng() {
			return defeng;
		}
		public void setDefeng(String[] defeng) {
			this.defeng = defeng;
		}
		public String getFlag() {
			return flag;
		}
		public void setFlag(String flag) {
			this.flag = flag;
		}
		
		
	}
	
}
