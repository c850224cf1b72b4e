/*
 * Builds and reuses view holders for inflated layouts by reflection. createHolder either returns
 * the holder already stored as a recycled view's tag, or creates a new holder, inflates the
 * layout, fills the holder's View-typed fields and tags the view with it. bindViews fills the
 * public fields of any object from an existing view. Each field's view id comes from a
 * HolderHelperId annotation or else from an R.id constant with the field's name. Those ids are
 * resolved once and kept in two static caches, which later calls of either method read instead of
 * resolving again.
 */
package cn.selraria.pd.view;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import cn.selraria.pd.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Pairs the view handed back to the caller with the holder object bound to it; both are set on
 * every non-null result.
 */
public class HolderHelper<T> {
	public View view;
	public T holder;
	
	/**
	 * Convenience form for holder classes built with a no-argument constructor; it passes no outer
	 * instance.
	 */
	@SuppressWarnings("unchecked")
	public static <T> HolderHelper<T> createHolder(Class<T> holderClass, LayoutInflater inflater, View view, int layoutId) {
		return createHolder(holderClass, inflater, view, layoutId, null);
	}
	
	/**
	 * A non-null view is treated as recycled and only its tag is cast back, so that view must have
	 * come from this method for the same holder class. Otherwise a new holder is built, and null
	 * is returned if construction fails. outerInstance goes to the first public constructor, which
	 * lets an inner holder class receive its enclosing object.
	 */
	@SuppressWarnings("unchecked")
	public static <T> HolderHelper<T> createHolder(Class<T> holderClass, LayoutInflater inflater, View view, int layoutId, Object outerInstance) {
		HolderHelper<T> ret = new HolderHelper<T>();
		
		if(view != null) {
			ret.view = view;
			ret.holder = holderClass.cast(view.getTag());
			return ret;
		}
		
		Object holder;
		if(null == outerInstance) {
			try {
				holder = holderClass.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else {
			try {
				// Only the first entry of getConstructors() is used, so the holder class needs
				// exactly one public constructor, and it must take the outer instance.
				holder = holderClass.getConstructors()[0].newInstance(outerInstance);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		
		// The lookup is keyed by the class hash code; null means this holder class has not been
		// resolved yet.
		SparseIntArray cachedViewIds = viewIdCache.get(holderClass.hashCode());
		
		view = inflater.inflate(layoutId, null);
		
		Field[] fields = holderClass.getDeclaredFields();
		if(null == cachedViewIds) {
			cachedViewIds = new SparseIntArray();
			for(Field field: fields) {
				// Only fields of type View or a subclass are considered. The annotation id wins
				// over the name lookup, and a field with neither an annotation nor a matching R.id
				// constant is skipped.
				if(View.class.isAssignableFrom(field.getType())) {
					HolderHelperId helperId = field.getAnnotation(HolderHelperId.class);
					int id = 0;
					if(null == helperId) {
						String fieldName = field.getName();
						try {
							id = R.id.class.getField(fieldName).getInt(R.id.class);
						} catch (NoSuchFieldException e) {
							continue;
						} catch (IllegalArgumentException e) {
							continue;
						} catch (IllegalAccessException e) {
							continue;
						}
					} else {
						id = helperId.id();
					}
					View child = view.findViewById(id);
					if(null != child) {
						// Only ids found in this inflated layout are cached. The key is
						// Field.hashCode, which is derived from the declaring class name and the
						// field name, so it matches the same field on later calls.
						cachedViewIds.put(field.hashCode(), id);
						if(!field.isAccessible()) {
							field.setAccessible(true);
						}
						
						try {
							field.set(holder, child);
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}						
					}
				}
			}
			
			viewIdCache.put(holderClass.hashCode(), cachedViewIds);
		} else {
			for(Field field: fields) {
				int id = cachedViewIds.get(field.hashCode(), 0);
				// Zero is the missing-key default, so fields not cached on the first pass are left
				// untouched.
				if(0 == id) {
					//skip fields without a cached view id
					continue;
				}
				
				View child = view.findViewById(id);
				if(!field.isAccessible()) {
					field.setAccessible(true);
				}
				
				try {
					field.set(holder, child);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Storing the holder as the tag is what lets a later call with this view as the recycled
		// argument skip inflation.
		view.setTag(holder);
		
		ret.view = view;
		ret.holder = holderClass.cast(holder);
		return ret;
	}
	
	/**
	 * Unlike createHolder, this walks getFields(), so only public fields, inherited ones included,
	 * are bound, and their types are not checked. If a field's type cannot hold the found view,
	 * field.set throws, and the error is printed and the field skipped.
	 */
	public static void bindViews(Object obj, View view) {
		Class<?> clazz = obj.getClass();
		
		Field[] fields = clazz.getFields();
		
		// There is one cache entry per pair of object class and view class, keyed by their two
		// hash codes joined by a colon, e.g. "12345:67890".
		String cacheKey = clazz.hashCode() + ":" + view.getClass().hashCode();
		SparseIntArray cachedViewIds = fieldIdCache.get(cacheKey);
		if(cachedViewIds == null) {
			cachedViewIds = new SparseIntArray();
			
			for(Field field: fields) {
				int id = cachedViewIds.get(field.hashCode(), -1);
				if(id == -1) {
					String fieldName = field.getName();
					
					HolderHelperId helperId = field.getAnnotation(HolderHelperId.class);
					
					if(null == helperId) {
						try {
							id = R.id.class.getField(fieldName).getInt(R.id.class);
						} catch (NoSuchFieldException e) {
							continue;
						} catch (IllegalArgumentException e) {
							continue;
						} catch (IllegalAccessException e) {
							continue;
						}
					} else {
						id = helperId.id();
					}					
				}
				
				View child = view.findViewById(id);
				
				// A field whose id is not found in this view is neither assigned nor cached, so
				// later calls with the same key skip it.
				if(null == child) {
					continue;
				}
														
				if(!field.isAccessible()) {
					field.setAccessible(true);
				}
						
				try {
					field.set(obj, child);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				
				cachedViewIds.put(field.hashCode(), id);
			}
			
			fieldIdCache.put(cacheKey, cachedViewIds);
		} else {
			for(Field field: fields) {
				int id = cachedViewIds.get(field.hashCode(), -1);
				if(id == -1) {
					continue;
				}
				
				// In the cached pass a field is assigned whatever findViewById returns, including
				// null when this view lacks the cached id.
				View child = view.findViewById(id);
				if(!field.isAccessible()) {
					field.setAccessible(true);
				}
				
				try {
					field.set(obj, child);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Both caches are static and shared by every call; entries are only ever added, never removed.
	 */
	private static final SparseArray<SparseIntArray> viewIdCache = new SparseArray<SparseIntArray>();
	private static final Map<String, SparseIntArray> fieldIdCache=new HashMap<String, SparseIntArray>();
}
