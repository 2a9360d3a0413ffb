package annotations;

@PlayTracker
public @interface Internal {
}
