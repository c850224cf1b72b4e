package cn.selraria.pd.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface HolderHelperId {
	/**
	 * id of the view in the inflated layout
	 */
	public abstract int id() default 0;
}
