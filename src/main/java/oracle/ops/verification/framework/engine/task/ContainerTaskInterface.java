/*
 * Contract for tasks that gather other Task objects into a container and then finalize it.
 */
package oracle.ops.verification.framework.engine.task;

public interface ContainerTaskInterface {

    public Task addTaskToContainer(Task other);

    public boolean isContainerTask();

    public Task getContainerObject();

    public Task finalizeContainer();

}
