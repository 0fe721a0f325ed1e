// Replacement of the Reflection library: creates objects and calls methods by name.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
	public Object Target;

	private static Class<?>[] classes(String[] types) throws ClassNotFoundException {
		Class<?>[] c = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			c[i] = Class.forName(types[i]);
		return c;
	}

	public Object CreateObject2(String className, Object[] args, String[] types) throws Exception {
		return Class.forName(className).getConstructor(classes(types)).newInstance(args);
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		return Target.getClass().getMethod(method, classes(types)).invoke(Target, args);
	}
}
