// Launcher (the host's part): plays Minecraft and NeoForge for the mod: a small world, the mod's start, frames and commands.
package host.game;

import com.mineno.cinematicdelight.CookScene;
import com.mineno.cinematicdelight.DelightNeoForge;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddPackFindersEvent;

import dev.dyslexic.cinematic.client.Scene;
import dev.dyslexic.cinematic.client.Settings;
import vectorwing.farmersdelight.FarmersDelight;
import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.block.entity.CuttingBoardBlockEntity;
import vectorwing.farmersdelight.common.block.entity.SkilletBlockEntity;

public final class Game {
    private static final String[] HUD_PARTS = {"crosshair", "selected_item_name", "hotbar"};
    private static final long TICK = 50_000_000L, FRAME = 1_000_000_000L / 60;

    /** A command line that cannot be run. */
    private static final class Bad extends RuntimeException {
        Bad(String message) { super(message); }
    }

    private final PrintStream out;
    private final boolean cinematic;
    private final ModContainer container = new ModContainer("cinematic_delight");
    private final Minecraft mc;
    private final ClientLevel level;
    private final LocalPlayer player;
    private final Camera camera;
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> renderers;
    /** Real time not yet ticked; time stands still between commands. */
    private long untickedNanos;
    private float fov;
    private int mouseX, mouseY, held = -1, letterbox;

    private Game(PrintStream out, Path gameDir, boolean cinematic) {
        this.out = out;
        this.cinematic = cinematic;
        FMLPaths.setGameDir(gameDir);
        List<String> mods = new ArrayList<>(List.of("farmersdelight", "cinematic_delight"));
        if (cinematic) mods.add("cinematic");
        ModList.setLoaded(mods);
        RecipeManager recipes = new RecipeManager();
        FarmersDelight.bootstrap(recipes);
        level = new ClientLevel(recipes);
        for (int x = -8; x <= 8; x++)
            for (int z = -8; z <= 8; z++) level.setBlock(new BlockPos(x, 0, z), Blocks.STONE.defaultBlockState());
        mc = Minecraft.create(new IntegratedServer(recipes));
        mc.level = level;
        mc.player = player = new LocalPlayer(mc, level);
        player.snapTo(0.5, 1, 0.5, 0, 0);
        camera = mc.gameRenderer.getMainCamera();

        // As NeoForge does: construct the mod with its bus and container, then post the registration events.
        IEventBus modBus = BusBuilder.builder().build();
        new DelightNeoForge(modBus, container);
        out.println("config screen: " + (container.getCustomExtension(IConfigScreenFactory.class).isPresent() ? "registered" : "none"));
        modBus.post(new ModelEvent.RegisterAdditional()).models().forEach(m -> out.println("model: " + m));
        modBus.post(new RegisterColorHandlersEvent.Block()).colors().keySet().forEach(b -> out.println("block colour: " + b));
        modBus.post(new RegisterColorHandlersEvent.Item()).colors().keySet().forEach(i -> out.println("item colour: " + i));
        for (AddPackFindersEvent.Finder pack : modBus.post(new AddPackFindersEvent()).packs()) {
            boolean meta = Game.class.getClassLoader().getResource(pack.location().getPath() + "/pack.mcmeta") != null;
            out.println("pack: " + pack.location() + " " + pack.type() + (meta ? " pack.mcmeta" : " no pack.mcmeta"));
        }
        renderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context());
        renderers.keySet().stream().map(BlockEntityType::id).sorted().forEach(t -> out.println("renderer: " + t));
        out.println("game bus listeners: " + listeners(NeoForge.EVENT_BUS));
    }

    /** Runs one game: the start, then each command line of the script. */
    public static void play(BufferedReader in, PrintStream out, Path gameDir, boolean cinematic) throws IOException {
        Game game = new Game(out, gameDir, cinematic);
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            try {
                game.command(line.split("\\s+"));
            } catch (Bad e) {
                out.println("error: " + line + ": " + e.getMessage());
            }
        }
    }

    private void command(String[] a) {
        Screen screen = mc.gui.screen();
        switch (a[0]) {
            case "place" -> {
                Block block = Block.byId(arg(a, 4));
                if (block == null) throw new Bad("unknown block");
                BlockState state = block.defaultBlockState();
                if (a.length > 5) {
                    if (!state.hasProperty(BlockStateProperties.HORIZONTAL_FACING)) throw new Bad("the block has no facing");
                    state = state.setValue(BlockStateProperties.HORIZONTAL_FACING, direction(a[5]));
                }
                level.setBlock(pos(a), state);
            }
            case "player" -> player.snapTo(num(a, 1), num(a, 2), num(a, 3),
                    a.length > 4 ? (float) num(a, 4) : player.getYRot(), a.length > 5 ? (float) num(a, 5) : player.getXRot());
            case "give" -> {
                Item item = Item.byId(arg(a, 2));
                if (item == null) throw new Bad("unknown item");
                player.getInventory().setItem(slot(a, 1, 36), new ItemStack(item, a.length > 3 ? (int) num(a, 3) : 1));
            }
            case "select" -> player.getInventory().setSelectedSlot(slot(a, 1, 9));
            case "sneak" -> mc.options.keyShift.setDown(on(a));
            case "use" -> {
                if (screen != null) throw new Bad("a screen is open");
                BlockPos pos = pos(a);
                VoxelShape shape = level.getBlockState(pos).getCollisionShape(level, pos);
                double top = shape.isEmpty() ? 1 : shape.max(Direction.Axis.Y);
                mc.gameMode.useItemOn(player, InteractionHand.MAIN_HAND,
                        new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + top, pos.getZ() + 0.5), Direction.UP, pos, false));
            }
            case "frames" -> frames((int) num(a, 1));
            case "mouse" -> {
                int x = (int) num(a, 1), y = (int) num(a, 2);
                // A grabbed mouse turns the player; over a screen it moves the cursor (and drags a held button).
                mc.mouseHandler.onMove(x - mouseX, y - mouseY);
                if (screen != null && held >= 0 && (x != mouseX || y != mouseY)) screen.mouseDragged(mouseEvent(x, y, held), x - mouseX, y - mouseY);
                mouseX = x;
                mouseY = y;
            }
            case "click", "press", "release" -> {
                if (a[0].equals("press") && a.length > 1 && !a[1].matches("-?\\d+")) {
                    press(screen, String.join(" ", List.of(a).subList(1, a.length)));
                    return;
                }
                if (screen == null) throw new Bad("no screen is open");
                int button = a.length > 3 ? (int) num(a, 3) : 0;
                if (!a[0].equals("release")) {
                    command(new String[] {"mouse", arg(a, 1), arg(a, 2)});
                    screen.mouseClicked(mouseEvent(mouseX, mouseY, held = button), false);
                }
                if (!a[0].equals("press")) {
                    command(new String[] {"mouse", arg(a, 1), arg(a, 2)});
                    held = -1;
                    screen.mouseReleased(mouseEvent(mouseX, mouseY, button));
                }
            }
            case "key" -> key(screen, arg(a, 1));
            case "config" -> mc.gui.setScreen(container.getCustomExtension(IConfigScreenFactory.class)
                    .orElseThrow(() -> new Bad("no config screen")).createScreen(mc, screen));
            case "set" -> {
                String key = arg(a, 1);
                OptionInstance<?> row = screen == null ? null : screen.children().stream()
                        .filter(c -> c instanceof OptionInstance<?> o && o.captionKey().endsWith(key))
                        .map(c -> (OptionInstance<?>) c).findFirst().orElse(null);
                if (row == null) throw new Bad("no such row");
                if (!row.setFromString(arg(a, 2))) throw new Bad("bad value");
            }
            case "cinematic" -> {
                if (!cinematic) throw new Bad("not started with --with-cinematic");
                if (arg(a, 1).equals("scene")) Scene.setActive(on(a));
                else if (a[1].equals("letterbox")) Settings.setLetterbox(on(a));
                else throw new Bad("scene or letterbox");
            }
            case "print" -> print();
            default -> throw new Bad("unknown command");
        }
    }

    private void press(Screen screen, String label) {
        Button button = screen == null ? null : screen.children().stream()
                .filter(c -> c instanceof Button b && b.getMessage().getString().equals(label))
                .map(c -> (Button) c).findFirst().orElse(null);
        if (button == null) throw new Bad("no such button");
        button.onPress();
    }

    private static MouseButtonEvent mouseEvent(double x, double y, int button) {
        return new MouseButtonEvent(x, y, new MouseButtonInfo(button, 0));
    }

    private void key(Screen screen, String name) {
        KeyMapping mapping = null;
        int code;
        if (name.equals("escape")) code = Screen.KEY_ESCAPE;
        else if (name.equals("inventory")) {
            mapping = mc.options.keyInventory;
            code = 69; // E
        } else if (name.matches("hotbar\\.[1-9]")) {
            mapping = mc.options.keyHotbarSlots[name.charAt(7) - '1'];
            code = name.charAt(7); // the digit keys
        } else throw new Bad("unknown key");
        // With a screen open the screen gets the key; otherwise the binding queues a press for the next tick.
        if (screen != null) screen.keyPressed(new KeyEvent(code, 0, 0));
        else if (mapping != null) mapping.click();
    }

    /** Runs frames paced in real time at 60 a second, with the game ticking 20 times a second. */
    private void frames(int n) {
        long last = System.nanoTime();
        for (int i = 0; i < n; i++) {
            for (long wait; (wait = last + FRAME - System.nanoTime()) > 0; ) LockSupport.parkNanos(wait);
            long now = System.nanoTime();
            untickedNanos += now - last;
            last = now;
            for (; untickedNanos >= TICK; untickedNanos -= TICK) tick();
            frame(untickedNanos / (float) TICK);
        }
    }

    private void tick() {
        if (mc.gui.screen() == null) mc.handleKeybinds();
        player.tick(); // reads the keyboard input, then moves
        level.tickBlockEntities();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void frame(float partial) {
        mc.mouseHandler.turnPlayer();
        camera.alignWithEntity(partial);
        fov = camera.calculateFov(partial);
        Vec3 cam = camera.position();
        Trace.frame(cam.x, cam.y, cam.z);
        SubmitNodeCollector collector = mc.gameRenderer.getSubmitNodeCollector();
        for (BlockEntity be : level.blockEntities()) {
            BlockEntityRenderer r = renderers.get(be.getType());
            BlockPos p = be.getBlockPos();
            // In view: within 64 blocks of the camera.
            if (r == null || Vec3.atCenterOf(p).subtract(cam).length() > 64) continue;
            PoseStack pose = new PoseStack();
            pose.translate(p.getX() - cam.x, p.getY() - cam.y, p.getZ() - cam.z);
            BlockEntityRenderState state = r.createRenderState();
            r.extractRenderState(be, state, partial, cam, null);
            r.submit(state, pose, collector, new CameraRenderState());
        }
        // Only this one stage is posted each frame, whereas NeoForge posts the event at each of
        // its render stages.
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES, new PoseStack(), camera));
        collector.flush();
        // One event covers both hands here, whereas NeoForge posts it once per hand, so cancelling
        // it here hides both hands at once.
        if (!NeoForge.EVENT_BUS.post(new RenderHandEvent()).isCanceled()) mc.gameRenderer.renderItemInHand(partial);

        int w = mc.getWindow().getGuiScaledWidth(), h = mc.getWindow().getGuiScaledHeight();
        GuiGraphics g = new GuiGraphics(w, h);
        // Each HUD part counts as hidden unless the Hud records it as drawn.
        for (String part : HUD_PARTS) Trace.hud("hud " + part, false);
        mc.gui.hud.render(g);
        for (Identifier layer : VanillaGuiLayers.ALL)
            Trace.hud("layer " + layer, !NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(layer)).isCanceled());
        Screen screen = mc.gui.screen();
        if (screen != null) screen.render(g, mouseX, mouseY, partial);
        // The letterbox bar is the full-width fill from the top edge drawn after the GUI.
        letterbox = 0;
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(new GuiGraphics(w, h) {
            @Override
            public void fill(int x1, int y1, int x2, int y2, int argb) {
                if (Math.min(x1, x2) <= 0 && Math.min(y1, y2) <= 0 && Math.max(x1, x2) >= w)
                    letterbox = Math.max(letterbox, Math.max(y1, y2));
                super.fill(x1, y1, x2, y2, argb);
            }
        }));
    }

    private void print() {
        out.println("phase: " + CookScene.phase());
        out.printf(Locale.ROOT, "player: %.2f %.2f %.2f %.1f %.1f slot %d hand %s%n", player.getX(), player.getY(), player.getZ(),
                player.getYRot(), player.getXRot(), player.getInventory().getSelectedSlot(), stack(player.getMainHandItem()));
        Vec3 cam = camera.position();
        out.printf(Locale.ROOT, "camera: %.2f %.2f %.2f %.1f %.1f fov %.1f%n", cam.x, cam.y, cam.z, camera.getYRot(), camera.getXRot(), fov);
        Trace.HUD.forEach((name, drawn) -> out.println("hud: " + name.replaceFirst("^hud ", "") + (drawn ? " drawn" : " hidden")));
        out.println("hand: " + (Trace.handDrawn ? "drawn" : "hidden"));
        out.println("letterbox: " + letterbox);
        Screen screen = mc.gui.screen();
        out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        Trace.TEXTS.forEach(t -> out.println("text: " + t));
        out.println("fills: " + Trace.fills);
        for (int i = 0; i < 36; i++) {
            ItemStack s = player.getInventory().getItem(i);
            if (!s.isEmpty()) out.println("inventory: " + i + " " + stack(s));
        }
        for (BlockEntity be : level.blockEntities()) {
            BlockPos p = be.getBlockPos();
            String at = be.getBlockState().getBlock() + " at " + p.getX() + " " + p.getY() + " " + p.getZ();
            if (be instanceof CookingPotBlockEntity pot) {
                StringBuilder slots = new StringBuilder();
                for (int i = 0; i < 9; i++) {
                    ItemStack s = pot.getInventory().getStackInSlot(i);
                    if (!s.isEmpty()) slots.append(" ").append(i).append("=").append(stack(s));
                }
                out.println("station: " + at + " heated " + pot.isHeated() + " cook " + pot.getCookTime() + "/" + pot.getCookTimeTotal()
                        + " slots" + (slots.length() == 0 ? " none" : slots));
            } else if (be instanceof SkilletBlockEntity skillet) {
                out.println("station: " + at + " heated " + skillet.isHeated() + " stack " + stack(skillet.getStoredStack()));
            } else if (be instanceof CuttingBoardBlockEntity board) {
                out.println("station: " + at + " item " + stack(board.getStoredItem()));
            }
        }
        Trace.WORLD.forEach(s -> out.println("world: " + s));
        Trace.PARTICLES.forEach(s -> out.println("particle: " + s));
        Trace.SOUNDS.forEach(s -> out.println("sound: " + s));
        Trace.PARTICLES.clear();
        Trace.SOUNDS.clear();
    }

    private static String stack(ItemStack s) {
        return s.isEmpty() ? "empty" : s.getItem() + " x" + s.getCount();
    }

    /** The listeners registered on a bus, read from the bus library's own record of them; -1 when it cannot be read. */
    private static int listeners(IEventBus bus) {
        try {
            Field f = bus.getClass().getDeclaredField("listeners");
            f.setAccessible(true);
            return ((Map<?, ?>) f.get(bus)).size();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return -1;
        }
    }

    private static String arg(String[] a, int i) {
        if (i >= a.length) throw new Bad("missing argument " + i);
        return a[i];
    }

    private static double num(String[] a, int i) {
        try {
            return Double.parseDouble(arg(a, i));
        } catch (NumberFormatException e) {
            throw new Bad("not a number: " + a[i]);
        }
    }

    private static int slot(String[] a, int i, int size) {
        int s = (int) num(a, i);
        if (s < 0 || s >= size) throw new Bad("slot out of range");
        return s;
    }

    private static BlockPos pos(String[] a) {
        return new BlockPos((int) Math.floor(num(a, 1)), (int) Math.floor(num(a, 2)), (int) Math.floor(num(a, 3)));
    }

    private static boolean on(String[] a) {
        String v = arg(a, a.length - 1);
        if (!v.equals("on") && !v.equals("off")) throw new Bad("on or off");
        return v.equals("on");
    }

    private static Direction direction(String name) {
        try {
            Direction d = Direction.valueOf(name.toUpperCase(Locale.ROOT));
            if (d.getStepY() != 0) throw new Bad("horizontal facing only");
            return d;
        } catch (IllegalArgumentException e) {
            throw new Bad("unknown facing");
        }
    }
}
