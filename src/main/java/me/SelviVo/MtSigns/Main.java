/*
 * Bukkit plugin that lets players teleport to named city warps through command or sign, gated by a
 * per-player zone number. City warps (world, block coordinates, yaw, pitch and a required Zone)
 * are stored in the plugin config, and each player's zone is kept by UUID in a separate Zone.yml
 * held in the shared data field. Joining players get zone 1 if they have no entry, and the setzone
 * command changes it. A sign whose lines read "[Teleport]" and "to" is rewritten into a colored
 * teleporter sign, which a right-click then checks against the player's zone before teleporting.
 */
package me.SelviVo.MtSigns;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

		
	public void onEnable(){
			
		
		Bukkit.getServer().getPluginManager().registerEvents(this,this);
		this.saveData();
	}
	
	/**
	 * Field initializers run when the plugin object is built, before onEnable, so Zone.yml is read
	 * once here and later edits to the file on disk are not picked up until reload.
	 */
	public File dataFile = new File(getDataFolder() + "/Zone.yml");
	public FileConfiguration data = YamlConfiguration.loadConfiguration(dataFile);
	@EventHandler
	public void join(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Only players without an entry are touched, so a zone set earlier survives rejoining.
		if(data.getString(p.getUniqueId().toString()) == null) {
			
			data.set(p.getUniqueId().toString(), 1); 
			this.saveData();
					}
	}
	
	@EventHandler
	public void onSignChange(SignChangeEvent e){
		Player p = e.getPlayer();
		if(!p.hasPermission("minetopia.teleport")){
			
			p.sendMessage(ChatColor.RED + "Sorry, Je hebt hier geen toestemming voor!");
			return;}
		
			if(!(e.getLine(0).equalsIgnoreCase("[Teleport]"))){return;}
				if(e.getLine(1).equalsIgnoreCase("to")){

					e.setLine(0, "§7[§2T§ateleporter§7]");
					e.setLine(1, "§2To");
					e.setLine(3,"§3[§bZone§3] §7"+ getConfig().getInt(e.getLine(2)+ ".Zone"));
					}else{
					e.getPlayer().sendMessage(ChatColor.RED + "Error, Je hebt de sign niet goed gemaakt!");
					e.getBlock().breakNaturally();
						}
		}
	
	@EventHandler
	public void onSignClick(PlayerInteractEvent e){
	Player p = e.getPlayer();
			if((e.getAction() == Action.RIGHT_CLICK_BLOCK) && (e.getClickedBlock().getState() instanceof Sign)){
				Sign s = (Sign) e.getClickedBlock().getState();
				// Matches the exact colored text written by onSignChange, so only signs converted
				// there act as teleporters.
				if(s.getLine(0).equalsIgnoreCase("§7[§2T§ateleporter§7]") && (s.getLine(1).equalsIgnoreCase("§2To"))) {
					if(!(s.getLine(2).equalsIgnoreCase(""))) {
						// Together the two tests block only when the player's zone is below the
						// city's zone: with city zone 3, a player in zone 2 is refused while zones
						// 3 and 4 pass on to the existing-city check.
						if(data.getInt(p.getUniqueId().toString()) != getConfig().getInt(s.getLine(2) + ".Zone") && data.getInt(p.getUniqueId().toString()) <= getConfig().getInt(s.getLine(2) + ".Zone")) {
							p.sendMessage(ChatColor.DARK_AQUA + "Je bent niet Zone: "+ ChatColor.AQUA + getConfig().getInt(s.getLine(2) + ".Zone") + ChatColor.DARK_AQUA + "!");
								     } else{
											if(getConfig().contains(s.getLine(2))){
												p.sendMessage(ChatColor.DARK_AQUA +  "Je word nu gestuurd naar " + ChatColor.AQUA + s.getLine(2) + ChatColor.DARK_AQUA + ".");
												
												String warp = s.getLine(2);
												// Coordinates are read back as ints; x, y and z were
												// stored as block coordinates by the set branch of
												// onCommand.
												int warpX = getConfig().getInt(warp + ".x");
												int warpY = getConfig().getInt(warp + ".y");
												int warpZ = getConfig().getInt(warp + ".z");
												int warpYaw = getConfig().getInt(warp + ".yaw");
												int warpPitch = getConfig().getInt(warp + ".pitch");
												World world = Bukkit.getServer().getWorld(getConfig().getString(warp + ".world"));
												
												p.teleport(new Location(world, warpX, warpY, warpZ, warpYaw, warpPitch));
											}else{
												p.sendMessage(ChatColor.RED + "Die stad bestaat niet!"); 
											}
										
								  }
						}else{
							p.sendMessage(ChatColor.RED + "Er is geen stad ingevuld!");
						}
	}
		} 	
	}

	/**
	 * Handles /minetopia with a first argument of setzone (change a player's zone), warp (teleport
	 * to a city), or anything else, which saves a city at the sender's position.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if (!(sender instanceof Player)) {
	        sender.sendMessage("Alleen spelers mogen deze commando's uitvoeren!");
	        return true;
	      }
	      Player p = (Player)sender;

	      if(cmd.getName().equalsIgnoreCase("minetopia")){

	    	  if(args.length > 0 && args[0].equalsIgnoreCase("setzone")) {
	    		  if(p.hasPermission("minetopia.zone")) {
	    		
	    	  if(args.length < 3) {
	    		  p.sendMessage(ChatColor.RED + "Error: gebruik /minetopia setzone {speler} {zone}"); 
	    		  return true;
	    	  }
	    			  
	    	  
	    	  Player target;
				// Bukkit.getPlayer only resolves online players, so offline names are rejected
				// here.
				if(Bukkit.getPlayer(args[1]) == null) {
					p.sendMessage(ChatColor.RED + "Helaas is die speler niet meer online");
	    			return true;
	    		}	else 
	    			target = Bukkit.getPlayer(args[1]);
	    		
	    	  int zone = Integer.parseInt(args[2]);
	    		
	    		// Stored under the target's UUID, the same key join and onSignClick read.
	    		data.set(target.getUniqueId().toString(), zone);
	 		this.saveData();
	    		p.sendMessage(ChatColor.DARK_AQUA + "Je hebt succes vol " + ChatColor.AQUA + args[1] + ChatColor.DARK_AQUA+ " Zone verzet naar: " + ChatColor.AQUA + zone + ChatColor.DARK_AQUA + "!");
	    		target.sendMessage(ChatColor.DARK_AQUA + "Je zone is verzet naar " + ChatColor.AQUA + zone + ChatColor.DARK_AQUA + ".");
	    	
	    	return true;
	    		} else { 
	    			p.sendMessage(ChatColor.AQUA + "Je hebt hier geen toestemming voor!");
	    			return true;
	    	}
	    	  } else if(args.length > 0 && args[0].equalsIgnoreCase("warp")){ 
	    		  
	    	  if(p.hasPermission("minetopia.warp")) {
	    		 
	    		  if(args.length < 2) {
	    			p.sendMessage(ChatColor.RED + "Error: gebruik /minetopiatp warp [Stad]");
	    			return true;
	    		}
	    		  // contains checks the top-level key written by the set branch, so a city must be
	    		  // saved before warping to it.
	    		  if(!getConfig().contains(args[1])) {
	    			p.sendMessage(ChatColor.RED + "Die stad bestaat niet!");
	    			return true;
	    		}
	    		  
	    		  p.sendMessage(ChatColor.DARK_AQUA + "Je word nu gestuurd naar " + ChatColor.AQUA + args[1] + ChatColor.DARK_AQUA + ".");
	    			
					String warp = args[1];
					
					
					int warpX = getConfig().getInt(warp + ".x");
					int warpY = getConfig().getInt(warp + ".y");
					int warpZ = getConfig().getInt(warp + ".z");
					int warpYaw = getConfig().getInt(warp + ".yaw");
					int warpPitch = getConfig().getInt(warp + ".pitch");
					World world = Bukkit.getServer().getWorld(getConfig().getString(warp + ".world"));
					
					p.teleport(new Location(world, warpX, warpY, warpZ, warpYaw, warpPitch));
				
	    	
					return true;
				
	    	  } else{
	    		  p.sendMessage(ChatColor.RED + "Je hebt hier geen toestemming voor!");
	    		return true;
	    	  }
	    	  } else
	    		  
	    	  if(!p.hasPermission("minetopia.teleport.set")) {
	    		  p.sendMessage(ChatColor.AQUA + "Sorry, Je hebt hier geen toestemming voor.");
	    		  return true;
	    	  }
		
	    	  if(args.length < 3) {
	    		  p.sendMessage(ChatColor.AQUA + "Error: gebruik /minetopia set {stad} {zone}");
	    		  return true;
	    	 }
		
		
	    	  		int zone = Integer.parseInt(args[2]);
	    	  		String warp = args[1];
					// Writes the keys the warp command and signs read back: world, x, y, z, yaw,
					// pitch and Zone under the city name; saving an existing name replaces its
					// values.
					getConfig().set(warp + ".world", p.getWorld().getName());
					getConfig().set(warp + ".x", p.getLocation().getBlockX());
					getConfig().set(warp + ".y", p.getLocation().getBlockY());
					getConfig().set(warp + ".z", p.getLocation().getBlockZ());
					getConfig().set(warp + ".yaw", p.getLocation().getYaw());
					getConfig().set(warp + ".pitch", p.getLocation().getPitch());
					getConfig().set(warp + ".Zone", zone);
					this.saveConfig();
					p.sendMessage(ChatColor.DARK_AQUA + "Stad: " + ChatColor.AQUA + args[1] + ChatColor.DARK_AQUA + "\nZone: " + ChatColor.AQUA + zone + ChatColor.DARK_AQUA + " !\n succes vol aangemaakt op: \n" + ChatColor.AQUA + p.getLocation().toString());
				return true;
	      }
		// Commands other than minetopia also report success to Bukkit, so no usage message is
		// shown for them.
		return true;
	}
		/**
		 * Writes the whole in-memory zone map to Zone.yml; an IOException is printed and not
		 * rethrown, so callers continue either way.
		 */
		public void saveData() {
			try {
				data.save(dataFile);
			} catch (IOException e){
				e.printStackTrace();
		}
		
	
	
}
}
