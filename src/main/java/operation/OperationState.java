/*
 * Every stack item starts PENDING; only setState moves it to IN_PROGRESS.
 */
package operation;

public enum OperationState {
    PENDING,
    IN_PROGRESS
}
