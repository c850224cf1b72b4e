/*
 * Keeps a process-wide list of activities used as a stack, with the last-added entry as the top.
 * The list and the singleton are both static, so every caller shares one stack, and pushActivity
 * creates the list on first use. Each finish method calls Activity.finish and then drops that
 * entry from the list. No method is synchronized.
 */
package cn.selraria.pd.util;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;

// 管理Activity栈
public class ActivityStackManager {

    /**
     * Activity栈
     * */
    private static ArrayList<Activity> activityStack;

    /**
     * 实例
     * */
    private static ActivityStackManager instance;

    /**
     * 获取实例
     * */
    public static ActivityStackManager getInstance(){
        if(instance == null){
            instance = new ActivityStackManager();
        }
        return  instance;
    }

    /**
     * 获取栈顶部的Activity
     * */
    public Activity getTopActivity(){
        // Returns null when pushActivity has never run or the list is empty.
        return activityStack != null && activityStack.isEmpty() == false ?
                activityStack.get(activityStack.size()-1):null;
    }

    /**
     * 判断栈顶Activity是否为指定类名
     * */
    public boolean isTopActivity(String activityClassName){
        // Matching uses Class.getName, so the argument must be the fully qualified name; a simple
        // name such as MainActivity alone never matches.
        boolean isTopActivity = false;
        // 判断是否有类名
        if(TextUtils.isEmpty(activityClassName) == false){
            // 判断栈是否为为空
            if(activityStack != null && activityStack.isEmpty() == false){
                Activity topActivity = activityStack.get(activityStack.size()-1);
                // 判断栈顶Activity是是否为空
                if(topActivity != null){
                    // 获得类名称
                    String topActivityClassName = topActivity.getClass().getName();
                    // 判断是否为想要判断的Activity
                    if(topActivityClassName.equals(activityClassName) == true){
                        isTopActivity = true;
                    }
                }
            }
        }
        return isTopActivity;
    }

    /**
     * 把Activity放入Activity栈
     * */
    public void pushActivity(Activity activity){
        if(activityStack == null){
            activityStack = new ArrayList<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 结束栈顶的Activity
     * */
    public void finishTopActivity(){
        if(activityStack != null && activityStack.isEmpty() == false){
            Activity activity = activityStack.get(activityStack.size()-1);
            if(activity != null){
                activity.finish();
                // remove(Object) drops only the first equal entry, so an activity pushed twice
                // stays listed once.
                activityStack.remove(activity);
            }
        }
    }

    /**
     * 删除指定的Activity
     * */
    public void finishActivity(Activity activity){
        if(activity != null){
            activity.finish();
            // Requires pushActivity to have run first, since activityStack is not null-checked
            // here.
            activityStack.remove(activity);
        }
    }

    /**
     * 根据类名称删除Activity栈中对应的Activity
     * */
    public void finishActivityByName(String activityClassName){
        if(TextUtils.isEmpty(activityClassName) == false){
            if(activityStack != null && activityStack.isEmpty() == false){
                for(Activity activity : activityStack){
                    if(activity != null){
                        String ac = activity.getClass().getName();
                        if(ac.equals(activityClassName) == true){
                            finishActivity(activity);
                            // Stops at the first match, so only the lowest-index instance of that
                            // class is finished; breaking also keeps the for-each loop from
                            // continuing over the list it just modified, which would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 结束所有的Activity
     * */
    public void finishAllActivities(){
        Activity activity;
        // Each pass removes the current top, so the loop ends when the list is empty; a null entry
        // at the top also ends it, leaving the entries below.
        while((activity = getTopActivity()) != null){
            finishActivity(activity);
        }
    }

    /**
     * 只保留某一个界面不删除，其余的都退出
     * */
    public void finishAllExcept(Class except){
        // Walks from the top down so each removal shifts only indices already visited; matching
        // uses exact class equality, so subclasses of except are finished as well.
        for(int i = activityStack.size()-1;i>=0;i--){
            Activity activity = activityStack.get(i);
            if(activity.getClass().equals(except) == false){
                finishActivity(activity);
            }
        }
    }
}
